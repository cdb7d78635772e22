package com.solletor.banner.ui.fragment.footer.old;

import bus.BusProvider;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.o;

import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;

import binding.FooterTwoBinding;

import model.FooterContent;
import model.FooterVisibility;

import event.ColorEvent;
import event.ContentEvent;
import event.ThemeColorEvent;
import event.VisibilityEvent;

import eventbus.Subscribe;

/**
 * Footer with up to five text entries. Texts and flags come from the database, then change through
 * bus events. Entries are only shown when their flag is set and their text is not blank.
 */
public class FooterTwo extends o {

    public FooterTwoBinding binding;
    public FooterContent content = new FooterContent();
    public FooterVisibility visibilityFlags;
    public DigitalBannerRoom database;

    @Override
    public void V(View view, Bundle savedInstanceState) {}

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        BusProvider.getInstance().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.footer_two, container, false);

        database = DigitalBannerRoom.getInstance(j());

        // With no stored row, all five texts become empty strings, so every entry counts as blank
        // below.
        if(database.footerContentDao().getFooterContent() != null){
            content = database.footerContentDao().getFooterContent();
        } else {
            content.secondText = "";
            content.firstText = "";
            content.thirdText = "";
            content.fourthText = "";
            content.fifthText = "";
        }

        // Placeholder until updateContentVisibility reads the stored flags, which may be null.
        visibilityFlags = new FooterVisibility();

        // A null field in a stored row is shown as empty text.
        if(content.secondText != null){
            binding.secondTextView.setText(content.secondText);
        } else {
            binding.secondTextView.setText("");
        }

        if(content.firstText != null){
            binding.firstTextView.setText(content.firstText);
        } else {
            binding.firstTextView.setText("");
        }

        if(content.thirdText != null){
            binding.thirdTextView.setText(content.thirdText);
        } else {
            binding.thirdTextView.setText("");
        }

        if(content.fourthText != null){
            binding.fourthTextView.setText(content.fourthText);
        } else {
            binding.fourthTextView.setText("");
        }

        if(content.fifthText != null){
            binding.fifthTextView.setText(content.fifthText);
        } else {
            binding.fifthTextView.setText("");
        }

        // Runs after the texts are set because it reads content. It only ever makes entries
        // visible, so nothing here hides an entry.
        updateContentVisibility();

        return binding.F;
    }

    @Override
    public void M() {
        X = true;
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void getMessage(ColorEvent color) {
        // Color.parseColor throws IllegalArgumentException for strings it can't parse. "#RRGGBB"
        // and "#AARRGGBB" forms parse.
        int colorInt = Color.parseColor(color.color);
        binding.firstTextView.setTextColor(colorInt);
        binding.secondTextView.setTextColor(colorInt);
        binding.fourthTextView.setTextColor(colorInt);
        binding.fifthTextView.setTextColor(colorInt);
        binding.thirdTextView.setTextColor(colorInt);

        // Index 0 is the left compound drawable. Each of these text views needs one, because the
        // array holds null where none is set.
        binding.firstTextView.getCompoundDrawables()[0].setTint(colorInt);
        binding.secondTextView.getCompoundDrawables()[0].setTint(colorInt);
        binding.fourthTextView.getCompoundDrawables()[0].setTint(colorInt);
        binding.fifthTextView.getCompoundDrawables()[0].setTint(colorInt);
        binding.thirdTextView.getCompoundDrawables()[0].setTint(colorInt);

        binding.emptyState.label.setTextColor(colorInt);
        binding.emptyState.firstIcon.setColorFilter(colorInt);
        binding.emptyState.secondIcon.setColorFilter(colorInt);
        binding.emptyState.thirdIcon.setColorFilter(colorInt);
        binding.emptyState.fourthIcon.setColorFilter(colorInt);
    }

    /**
     * Sets VISIBLE only, never GONE, so callers must hide entries first. Third and fifth share
     * bottomGroup, and either one shows it.
     */
    public void updateContentVisibility() {
        visibilityFlags = database.footerVisibilityDao().getFooterVisibility();

        // With no content or no stored flags, the empty state is shown.
        if(content != null && visibilityFlags != null) {
            if (visibilityFlags.showFirst) {
                if (content.firstText != null && !content.firstText.trim().isEmpty()) {
                    binding.firstContainer.setVisibility(View.VISIBLE);
                    binding.firstTextView.setVisibility(View.VISIBLE);
                }
            }

            if (visibilityFlags.showSecond) {
                if (content.secondText != null && !content.secondText.trim().isEmpty()) {
                    binding.secondContainer.setVisibility(View.VISIBLE);
                    binding.secondTextView.setVisibility(View.VISIBLE);
                }
            }

            if (visibilityFlags.showFourth) {
                if (content.fourthText != null && !content.fourthText.trim().isEmpty()) {
                    binding.fourthContainer.setVisibility(View.VISIBLE);
                    binding.fourthTextView.setVisibility(View.VISIBLE);
                }
            }

            if (visibilityFlags.showFifth) {
                if (content.fifthText != null && !content.fifthText.trim().isEmpty()) {
                    binding.bottomGroup.setVisibility(View.VISIBLE);
                    binding.fifthTextView.setVisibility(View.VISIBLE);
                    binding.fifthDivider.setVisibility(View.VISIBLE);
                }
            }

            if (visibilityFlags.showThird) {
                if (content.thirdText != null && !content.thirdText.trim().isEmpty()) {
                    binding.bottomGroup.setVisibility(View.VISIBLE);
                    binding.thirdTextView.setVisibility(View.VISIBLE);
                    binding.thirdDivider.setVisibility(View.VISIBLE);
                }
            }

            // Same test as the branches above. For example, all flags true but every text "  "
            // still shows the empty state.
            if (!((visibilityFlags.showFirst && content.firstText != null && !content.firstText.trim().isEmpty()) ||
                    (visibilityFlags.showSecond && content.secondText != null && !content.secondText.trim().isEmpty()) ||
                    (visibilityFlags.showFourth && content.fourthText != null && !content.fourthText.trim().isEmpty()) ||
                    (visibilityFlags.showFifth && content.fifthText != null && !content.fifthText.trim().isEmpty()) ||
                    (visibilityFlags.showThird && content.thirdText != null && !content.thirdText.trim().isEmpty()))) {

                setSectionVisibility(0);

            } else {

                binding.emptyState.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }


        } else {
            setSectionVisibility(0);
        }
    }

    // 0 shows the empty state and hides the content, any other value does the opposite
    public final void setSectionVisibility(int visibility){
        if(visibility == 0){
            binding.emptyState.container.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyState.container.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void getMessage(ThemeColorEvent theme) {
        // Only the first theme color is used, for both backgrounds.
        int firstColor = Color.parseColor(theme.colors.getFirstColor());
        binding.primaryBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.secondaryBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
    }

    @Subscribe
    public void getMessage(ContentEvent contentEvent) {
        // The event's content must be non-null, since its fields are read right away.
        content = contentEvent.content;

        // A blank text hides its entry. A non-blank one only sets the text, and
        // updateContentVisibility at the end decides whether it shows.
        if(content.firstText != null && !content.firstText.trim().isEmpty()){
            binding.firstTextView.setText(content.firstText);
        } else {
            binding.firstTextView.setText("");
            binding.firstContainer.setVisibility(View.GONE);
            binding.firstTextView.setVisibility(View.GONE);
        }

        if(content.secondText != null && !content.secondText.trim().isEmpty()){
            binding.secondTextView.setText(content.secondText);
        } else {
            binding.secondTextView.setText("");
            binding.secondContainer.setVisibility(View.GONE);
            binding.secondTextView.setVisibility(View.GONE);
        }

        if(content.fourthText != null && !content.fourthText.trim().isEmpty()){
            binding.fourthTextView.setText(content.fourthText);
        } else {
            binding.fourthTextView.setText("");
            binding.fourthContainer.setVisibility(View.GONE);
            binding.fourthTextView.setVisibility(View.GONE);
        }

        if(content.fifthText != null && !content.fifthText.trim().isEmpty()){
            binding.fifthTextView.setText(content.fifthText);
        } else {
            binding.fifthTextView.setText("");
            binding.fifthTextView.setVisibility(View.GONE);
        }

        if(content.thirdText != null && !content.thirdText.trim().isEmpty()){
            binding.thirdTextView.setText(content.thirdText);
        } else {
            binding.thirdTextView.setText("");
            // This hides the whole bottomGroup, fifth entry included. The call at the end shows it
            // again if the fifth entry qualifies.
            binding.bottomGroup.setVisibility(View.GONE);
            binding.thirdTextView.setVisibility(View.GONE);
            binding.thirdDivider.setVisibility(View.GONE);
        }

        // These are the flags last read by updateContentVisibility, or the placeholder from K. If
        // all five are false, the empty state is shown.
        if(visibilityFlags != null){
            if (!visibilityFlags.showFirst && !visibilityFlags.showSecond && !visibilityFlags.showFourth && !visibilityFlags.showFifth && !visibilityFlags.showThird) {

                setSectionVisibility(0);

            } else {

                binding.emptyState.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        // Must stay last. It re-reads the flags from the database and can override the empty-state
        // choice made just above.
        updateContentVisibility();
    }

    @Subscribe
    public void getMessage(VisibilityEvent visibilityEvent) {
        // Position 0 is first, 1 second, 2 third, 3 fourth and 4 fifth. Any other value changes no
        // entry, but the groups and section are still recomputed.
        boolean flag = visibilityEvent.visible;
        int lastFlag = visibilityEvent.position;

        // The position selects which footer entry is shown or hidden
        switch (lastFlag){
            case 0:
                if(flag){
                    binding.firstContainer.setVisibility(View.VISIBLE);
                    binding.firstTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.firstContainer.setVisibility(View.GONE);
                    binding.firstTextView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if(flag){
                    binding.secondContainer.setVisibility(View.VISIBLE);
                    binding.secondTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.secondContainer.setVisibility(View.GONE);
                    binding.secondTextView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if(flag){
                    binding.bottomGroup.setVisibility(View.VISIBLE);
                    binding.thirdTextView.setVisibility(View.VISIBLE);
                    binding.thirdDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.bottomGroup.setVisibility(View.GONE);
                    binding.thirdTextView.setVisibility(View.GONE);
                    binding.thirdDivider.setVisibility(View.GONE);
                }
                break;
            case 3:
                if(flag){
                    binding.fourthContainer.setVisibility(View.VISIBLE);
                    binding.fourthTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.fourthContainer.setVisibility(View.GONE);
                    binding.fourthTextView.setVisibility(View.GONE);
                }
                break;
            case 4:
                if(flag){
                    binding.bottomGroup.setVisibility(View.VISIBLE);
                    binding.fifthTextView.setVisibility(View.VISIBLE);
                    binding.fifthDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.bottomGroup.setVisibility(View.GONE);
                    binding.fifthTextView.setVisibility(View.GONE);
                    binding.fifthDivider.setVisibility(View.GONE);
                }
                break;
        }

        // Groups are recomputed from the entries after the switch. For example, position 2 with
        // visible false hides bottomGroup, and it comes back here if fifthTextView is still
        // visible.
        if(binding.firstContainer.getVisibility() == View.VISIBLE ||
                binding.secondContainer.getVisibility() == View.VISIBLE ||
                binding.fourthContainer.getVisibility() == View.VISIBLE){
            binding.topGroup.setVisibility(View.VISIBLE);
        } else {
            binding.topGroup.setVisibility(View.GONE);
        }

        if(binding.thirdTextView.getVisibility() == View.VISIBLE ||
                binding.fifthTextView.getVisibility() == View.VISIBLE){
            binding.bottomGroup.setVisibility(View.VISIBLE);
        } else {
            binding.bottomGroup.setVisibility(View.GONE);
        }

        // sectionState decides alone between empty state and content: 0 shows the empty state even
        // when entries are visible.
        setSectionVisibility(visibilityEvent.sectionState);
    }

}
