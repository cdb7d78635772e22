/*
 * Shows a footer of five text entries (name, phone, address, email and website), with texts taken
 * from the selected profile and on/off flags from the selected-option DAO. onCreateView registers
 * with the Otto bus, fills the texts and calls updateVisibility, and onDestroyView unregisters, so
 * the @Subscribe handlers receive bus events only between those two calls. ColorEvent and
 * ThemeColorEvent only recolor views, ContentEvent replaces content and reruns updateVisibility,
 * and VisibilityEvent toggles one entry by position and recomputes the top and bottom groups.
 * updateVisibility only ever makes entries visible, and hiding happens in the ContentEvent and
 * VisibilityEvent handlers. Whichever of these ran last decides whether the empty-state block or
 * the content layout shows.
 */
package com.solletor.banner.ui.fragment.footer.old;

import bus.BusProvider;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;

import databinding.FooterTwoBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

/**
 * Footer with up to five text entries. Texts and flags come from the database, then change through
 * bus events. Entries are only shown when their option is set and their text is not blank.
 */
public class FooterTwo extends Fragment {

    /**
     * Assigned in onCreateView right after bus registration; every handler reads it.
     */
    public FooterTwoBinding binding;
    /**
     * Replaced by the stored profile or by each ContentEvent, so this initial object is used only
     * when no profile is selected.
     */
    public FooterContent content = new FooterContent();
    /**
     * Holds the last flags read by updateVisibility; when the DAO returns null, updateVisibility
     * shows the empty state.
     */
    public FooterVisibility visibility;
    public DigitalBannerRoom database;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        BusProvider.getBus().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.footer_two, container, false);

        database = DigitalBannerRoom.getDatabase(getContext());

        // With no selected profile, the field's own object gets empty strings, so every entry
        // starts blank and updateVisibility shows none of them.
        if(database.getProfileDao().getSelectedProfile() != null){
            content = database.getProfileDao().getSelectedProfile();
        } else {
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }

        // Placeholder until updateVisibility reads the stored flags, which may be null.
        visibility = new FooterVisibility();

        // Null texts become empty strings; nothing here changes visibility, so entries keep the
        // layout's starting visibility until updateVisibility runs.
        if(content.phone != null){
            binding.secondTextView.setText(content.phone);
        } else {
            binding.secondTextView.setText("");
        }

        if(content.name != null){
            binding.firstTextView.setText(content.name);
        } else {
            binding.firstTextView.setText("");
        }

        if(content.address != null){
            binding.thirdTextView.setText(content.address);
        } else {
            binding.thirdTextView.setText("");
        }

        if(content.email != null){
            binding.fourthTextView.setText(content.email);
        } else {
            binding.fourthTextView.setText("");
        }

        if(content.website != null){
            binding.fifthTextView.setText(content.website);
        } else {
            binding.fifthTextView.setText("");
        }

        // Must run after the texts are set, because it checks content to decide whether each entry
        // has text to show.
        updateVisibility();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so event delivery ends together with the
        // view.
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void getMessage(ColorEvent event) {
        // parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        int color = Color.parseColor(event.color);
        binding.firstTextView.setTextColor(color);
        binding.secondTextView.setTextColor(color);
        binding.fourthTextView.setTextColor(color);
        binding.fifthTextView.setTextColor(color);
        binding.thirdTextView.setTextColor(color);

        // Index 0 is each text view's left compound drawable, tinted to match its text.
        binding.firstTextView.getCompoundDrawables()[0].setTint(color);
        binding.secondTextView.getCompoundDrawables()[0].setTint(color);
        binding.fourthTextView.getCompoundDrawables()[0].setTint(color);
        binding.fifthTextView.getCompoundDrawables()[0].setTint(color);
        binding.thirdTextView.getCompoundDrawables()[0].setTint(color);

        // The empty-state block is recolored too, so it already matches when it is shown.
        binding.emptyState.label.setTextColor(color);
        binding.emptyState.firstIcon.setColorFilter(color);
        binding.emptyState.secondIcon.setColorFilter(color);
        binding.emptyState.thirdIcon.setColorFilter(color);
        binding.emptyState.fourthIcon.setColorFilter(color);
    }

    public void updateVisibility() {
        // Read again on every call, so flags changed in the database since the view was created
        // take effect on the next ContentEvent.
        visibility = database.getSelectedOptionDao().getVisibility();

        if(content != null && visibility != null) {
            // An entry shows only when its flag is set and its text has non-whitespace characters;
            // a name of "  " trims to empty and leaves the entry as it was.
            if (visibility.showName) {
                if (content.name != null && !content.name.trim().isEmpty()) {
                    binding.firstContainer.setVisibility(View.VISIBLE);
                    binding.firstTextView.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showPhone) {
                if (content.phone != null && !content.phone.trim().isEmpty()) {
                    binding.secondContainer.setVisibility(View.VISIBLE);
                    binding.secondTextView.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showEmail) {
                if (content.email != null && !content.email.trim().isEmpty()) {
                    binding.fourthContainer.setVisibility(View.VISIBLE);
                    binding.fourthTextView.setVisibility(View.VISIBLE);
                }
            }

            // Website and address share bottomGroup, so either one being shown makes the group
            // visible.
            if (visibility.showWeb) {
                if (content.website != null && !content.website.trim().isEmpty()) {
                    binding.bottomGroup.setVisibility(View.VISIBLE);
                    binding.fifthTextView.setVisibility(View.VISIBLE);
                    binding.fifthDivider.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showAddress) {
                if (content.address != null && !content.address.trim().isEmpty()) {
                    binding.bottomGroup.setVisibility(View.VISIBLE);
                    binding.thirdTextView.setVisibility(View.VISIBLE);
                    binding.thirdDivider.setVisibility(View.VISIBLE);
                }
            }

            // These repeat the five tests above, and the empty state wins only when no entry
            // passed. Example: showPhone true with phone "12" keeps the content layout, while all
            // flags false gives the empty state even with every text filled.
            if (!((visibility.showName && content.name != null && !content.name.trim().isEmpty()) ||
                    (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) ||
                    (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) ||
                    (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) ||
                    (visibility.showAddress && content.address != null && !content.address.trim().isEmpty()))) {

                setEmptyState(0);

            } else {

                binding.emptyState.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }


        } else {
            // Missing content or missing stored flags also count as empty.
            setEmptyState(0);
        }
    }

    // 0 shows the empty state and hides the content, any other value does the opposite
    public final void setEmptyState(int state){
        if(state == 0){
            binding.emptyState.container.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyState.container.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // Only the theme's first color is used, and it tints both backgrounds.
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        binding.primaryBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.secondaryBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
    }

    @Subscribe
    public void getMessage(ContentEvent event) {
        content = event.content;

        // A blank text hides its entry. A non-blank one only sets the text, and
        // updateVisibility at the end decides whether it shows.
        if(content.name != null && !content.name.trim().isEmpty()){
            binding.firstTextView.setText(content.name);
        } else {
            binding.firstTextView.setText("");
            binding.firstContainer.setVisibility(View.GONE);
            binding.firstTextView.setVisibility(View.GONE);
        }

        if(content.phone != null && !content.phone.trim().isEmpty()){
            binding.secondTextView.setText(content.phone);
        } else {
            binding.secondTextView.setText("");
            binding.secondContainer.setVisibility(View.GONE);
            binding.secondTextView.setVisibility(View.GONE);
        }

        if(content.email != null && !content.email.trim().isEmpty()){
            binding.fourthTextView.setText(content.email);
        } else {
            binding.fourthTextView.setText("");
            binding.fourthContainer.setVisibility(View.GONE);
            binding.fourthTextView.setVisibility(View.GONE);
        }

        if(content.website != null && !content.website.trim().isEmpty()){
            binding.fifthTextView.setText(content.website);
        } else {
            binding.fifthTextView.setText("");
            // A blank website hides only its own text and divider and leaves bottomGroup to the
            // address branch below.
            binding.fifthTextView.setVisibility(View.GONE);
            binding.fifthDivider.setVisibility(View.GONE);
        }

        if(content.address != null && !content.address.trim().isEmpty()){
            binding.thirdTextView.setText(content.address);
        } else {
            binding.thirdTextView.setText("");
            // A blank address hides bottomGroup even when the website is shown; the
            // updateVisibility call at the end makes the group visible again if the website's flag
            // is set and its text is not blank.
            binding.bottomGroup.setVisibility(View.GONE);
            binding.thirdTextView.setVisibility(View.GONE);
            binding.thirdDivider.setVisibility(View.GONE);
        }

        // These are the flags last read by updateVisibility, or the placeholder from onCreateView. If
        // all five are false, the empty state is shown.
        if(visibility != null){
            if (!visibility.showName && !visibility.showPhone && !visibility.showEmail && !visibility.showWeb && !visibility.showAddress) {

                setEmptyState(0);

            } else {

                binding.emptyState.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        // Runs last and reads the flags again, so its choice between empty state and content
        // overrides the one made just above.
        updateVisibility();
    }

    @Subscribe
    public void getMessage(VisibilityEvent event) {

        // The position selects which footer entry is shown or hidden
        switch (event.position){
            case 0:
                if(event.visible){
                    binding.firstContainer.setVisibility(View.VISIBLE);
                    binding.firstTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.firstContainer.setVisibility(View.GONE);
                    binding.firstTextView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if(event.visible){
                    binding.secondContainer.setVisibility(View.VISIBLE);
                    binding.secondTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.secondContainer.setVisibility(View.GONE);
                    binding.secondTextView.setVisibility(View.GONE);
                }
                break;
            // Position 2 is the address and 4 the website; both set bottomGroup directly, and the
            // recomputation below corrects it from the two text views.
            case 2:
                if(event.visible){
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
                if(event.visible){
                    binding.fourthContainer.setVisibility(View.VISIBLE);
                    binding.fourthTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.fourthContainer.setVisibility(View.GONE);
                    binding.fourthTextView.setVisibility(View.GONE);
                }
                break;
            case 4:
                if(event.visible){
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

        // topGroup follows the name, phone and email containers. Example: hiding position 1 while
        // the name is visible keeps topGroup visible, and hiding the last visible one of the three
        // hides it.
        if(binding.firstContainer.getVisibility() == View.VISIBLE ||
                binding.secondContainer.getVisibility() == View.VISIBLE ||
                binding.fourthContainer.getVisibility() == View.VISIBLE){
            binding.topGroup.setVisibility(View.VISIBLE);
        } else {
            binding.topGroup.setVisibility(View.GONE);
        }

        // Recomputed from the text views instead of trusting the switch: hiding the address while
        // the website text is visible sets bottomGroup GONE above and VISIBLE again here.
        if(binding.thirdTextView.getVisibility() == View.VISIBLE ||
                binding.fifthTextView.getVisibility() == View.VISIBLE){
            binding.bottomGroup.setVisibility(View.VISIBLE);
        } else {
            binding.bottomGroup.setVisibility(View.GONE);
        }

        // state decides alone between empty state and content: 0 shows the empty state even
        // when entries are visible.
        setEmptyState(event.state);
    }

}
