package com.solletor.banner.ui.fragment.footer.latest;

import bus.BusProvider;

import android.content.Context;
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

import databinding.LatestFooterFiveBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

import t3.ShapeBuilder;

/**
 * Footer with five text slots, where the third and fifth share thirdFifthGroup and
 * thirdFifthBackground. From view creation on, it follows color, theme, content and visibility
 * events from the bus.
 */
public class LatestFooterFive extends Fragment {
    public LatestFooterFiveBinding binding;
    public Context context;
    public FooterContent content = new FooterContent();
    public FooterVisibility state;
    public DigitalBannerRoom database;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView, so the handlers below stop receiving events once
        // that runs.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_five, container, false);
        context = getContext();
        database = DigitalBannerRoom.getDatabase(context);

        // With no stored content every text defaults to "", so updateVisibility finds no slot to
        // show and the placeholder appears.
        if (database.getProfileDao().getSelectedProfile() != null) {
            content = database.getProfileDao().getSelectedProfile();
        } else {
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }

        // This value does not last: updateVisibility below replaces it with the flags from the
        // settings store.
        state = new FooterVisibility();
        // Stored content can still carry null fields; each null text is shown as empty.
        if (content.phone != null) {
            binding.secondTextView.setText(content.phone);
        } else binding.secondTextView.setText("");

        if (content.name != null) {
            binding.firstTextView.setText(content.name);
        } else binding.firstTextView.setText("");

        if (content.address != null) {
            binding.thirdTextView.setText(content.address);
        } else binding.thirdTextView.setText("");

        if (content.email != null) {
            binding.fourthTextView.setText(content.email);
        } else binding.fourthTextView.setText("");

        if (content.website != null) {
            binding.fifthTextView.setText(content.website);
        } else binding.fifthTextView.setText("");

        // Runs after all texts are set, since it reads content to decide which slots appear.
        updateVisibility();
        return binding.getRoot();
    }

    @Override public void onViewCreated(final View view, Bundle savedInstanceState) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
    }

    /**
     * One color for all five texts, their start icons and the placeholder. An unparseable color
     * makes Color.parseColor throw before any view changes.
     */
    @Subscribe public void getMessage(ColorEvent event) {
        int color = Color.parseColor(event.color);
        binding.firstTextView.setTextColor(color);
        binding.fourthTextView.setTextColor(color);

        binding.secondTextView.setTextColor(color);
        binding.fifthTextView.setTextColor(color);
        binding.thirdTextView.setTextColor(color);

        // Index 0 is the start compound drawable; each text view needs one, or setTint throws a
        // NullPointerException.
        binding.firstTextView.getCompoundDrawables()[0].setTint(color);
        binding.fourthTextView.getCompoundDrawables()[0].setTint(color);
        binding.fifthTextView.getCompoundDrawables()[0].setTint(color);
        binding.secondTextView.getCompoundDrawables()[0].setTint(color);
        binding.thirdTextView.getCompoundDrawables()[0].setTint(color);


        binding.placeholder.messageText.setTextColor(color);
        binding.placeholder.firstIcon.setColorFilter(color);
        binding.placeholder.secondIcon.setColorFilter(color);
        binding.placeholder.thirdIcon.setColorFilter(color);
        binding.placeholder.fourthIcon.setColorFilter(color);
    }

    /**
     * Reloads the flags from the settings store and shows each slot whose flag is on and whose
     * text is non-blank. It only ever sets VISIBLE, so a view hidden by an earlier event stays
     * hidden unless its slot qualifies here. A null content or null flags always shows the
     * placeholder.
     */
    public void updateVisibility() {
        state = database.getSelectedOptionDao().getVisibility();
        if (content != null && state != null) {
            if (state.showName && content.name != null && !content.name.trim().isEmpty()) {
                binding.firstTextView.setVisibility(View.VISIBLE);
                binding.firstShape.setVisibility(View.VISIBLE);
                binding.firstBackground.setVisibility(View.VISIBLE);
            }
            if (state.showPhone && content.phone != null && !content.phone.trim().isEmpty()) {
                binding.secondTextView.setVisibility(View.VISIBLE);
                binding.secondBackground.setVisibility(View.VISIBLE);
            }
            if (state.showEmail && content.email != null && !content.email.trim().isEmpty()) {
                binding.fourthTextView.setVisibility(View.VISIBLE);
                binding.fourthBackground.setVisibility(View.VISIBLE);
                binding.fourthShape.setVisibility(View.VISIBLE);
            }
            if (state.showWeb && content.website != null && !content.website.trim().isEmpty()) {
                binding.fifthTextView.setVisibility(View.VISIBLE);
                binding.thirdFifthGroup.setVisibility(View.VISIBLE);
                binding.fifthBackground.setVisibility(View.VISIBLE);
                // The fifth slot uses the background it shares with the third.
                binding.thirdFifthBackground.setVisibility(View.VISIBLE);
            }
            if (state.showAddress && content.address != null && !content.address.trim().isEmpty()) {
                binding.thirdFifthGroup.setVisibility(View.VISIBLE);
                binding.thirdTextView.setVisibility(View.VISIBLE);
                binding.thirdDecoration.setVisibility(View.VISIBLE);
                binding.thirdFifthBackground.setVisibility(View.VISIBLE);
            }

            // The content replaces the placeholder only when at least one slot is both enabled and
            // non-blank. Example: showFirst is on, firstText is "  " and every other flag is off.
            // That gives the placeholder, because trim leaves "".
            if ((state.showName && content.name != null && !content.name.trim().isEmpty()) || (state.showPhone && content.phone != null && !content.phone.trim().isEmpty())
                    || (state.showEmail && content.email != null && !content.email.trim().isEmpty()) || (state.showWeb && content.website != null && !content.website.trim().isEmpty())
                    || (state.showAddress && content.address != null && !content.address.trim().isEmpty())) {
                binding.placeholder.layout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else setEmptyState(0);
        } else {
            setEmptyState(0);
        }
    }

    // 0 shows the placeholder, any other value shows the footer content
    public final void setEmptyState(int state) {
        if (state == 0) {
            binding.placeholder.layout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.placeholder.layout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All texts and start icons turn white, while backgrounds take the two theme colors. Either
     * color failing to parse throws before any view changes.
     */
    @Subscribe public void getMessage(ThemeColorEvent event) {
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());

        binding.firstTextView.setTextColor(Color.parseColor("#FFFFFF"));
        binding.secondTextView.setTextColor(Color.parseColor("#FFFFFF"));
        binding.fourthTextView.setTextColor(Color.parseColor("#FFFFFF"));
        binding.fifthTextView.setTextColor(Color.parseColor("#FFFFFF"));
        binding.thirdTextView.setTextColor(Color.parseColor("#FFFFFF"));

        binding.firstTextView.getCompoundDrawables()[0].setTint(Color.parseColor("#FFFFFF"));
        binding.secondTextView.getCompoundDrawables()[0].setTint(Color.parseColor("#FFFFFF"));
        binding.fourthTextView.getCompoundDrawables()[0].setTint(Color.parseColor("#FFFFFF"));
        binding.fifthTextView.getCompoundDrawables()[0].setTint(Color.parseColor("#FFFFFF"));
        binding.thirdTextView.getCompoundDrawables()[0].setTint(Color.parseColor("#FFFFFF"));

        //Background Colors

        binding.secondTextView.setBackgroundTintList(ColorStateList.valueOf(secondColor));
        binding.thirdFifthGroup.setBackgroundTintList(ColorStateList.valueOf(secondColor));

        // Background views take firstColor, while the second text and the shared third/fifth group
        // above take secondColor.
        binding.secondBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.fourthBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.firstBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.thirdFifthBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));

        // Both shapes load the same drawable, each with firstColor on its "start" path and secondColor
        // on its "end" path.
        ShapeBuilder firstShapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_five_left, binding.firstShape);
        firstShapeBuilder.findPath("start").fillColor = firstColor;
        firstShapeBuilder.findPath("end").fillColor = secondColor;

        ShapeBuilder fourthShapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_five_left, binding.fourthShape);
        fourthShapeBuilder.findPath("start").fillColor = firstColor;
        fourthShapeBuilder.findPath("end").fillColor = secondColor;
    }

    /**
     * Replaces content with the event's content. Null or blank texts are cleared and hidden
     * here. Non-blank ones only get their text, and updateVisibility at the end makes them
     * visible.
     */
    @Subscribe public void getMessage(ContentEvent event) {
        content = event.content;

        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.firstTextView.setText(content.name);
        } else {
            binding.firstTextView.setText("");
            binding.firstTextView.setVisibility(View.GONE);
        }

        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.secondTextView.setText(content.phone);
        } else {
            binding.secondTextView.setText("");
            binding.secondTextView.setVisibility(View.GONE);
        }

        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.fourthTextView.setText(content.email);
        } else {
            binding.fourthTextView.setText("");
            binding.fourthTextView.setVisibility(View.GONE);
        }

        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.fifthTextView.setText(content.website);
        } else {
            binding.fifthTextView.setText("");
            binding.fifthTextView.setVisibility(View.GONE);
        }

        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.thirdTextView.setText(content.address);
        } else {
            binding.thirdTextView.setText("");
            // A blank third text also hides the group it shares with the fifth slot, not just its
            // own views.
            binding.thirdFifthGroup.setVisibility(View.GONE);
            binding.thirdTextView.setVisibility(View.GONE);
            binding.thirdDecoration.setVisibility(View.GONE);
        }
        // This check uses the flags held before this event, and it is skipped when state is null.
        // Example: all flags are on but every text is blank. The content layout is shown here,
        // then updateVisibility below switches back to the placeholder.
        if (state != null) {
            if (!state.showName && !state.showPhone && !state.showEmail && !state.showWeb && !state.showAddress) {
                setEmptyState(0);
            } else {
                binding.placeholder.layout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        // Runs last so its blank checks see the new texts; it also reloads state from the settings
        // store.
        updateVisibility();
    }

    /**
     * The position picks the slot: 0 first, 1 second, 2 third, 3 fourth, 4 fifth. Any other position
     * changes no slot, but the shared group is still recomputed and state still applied.
     */
    @Subscribe public void getMessage(VisibilityEvent event) {
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.firstTextView.setVisibility(View.VISIBLE);
                    binding.firstBackground.setVisibility(View.VISIBLE);
                    binding.firstShape.setVisibility(View.VISIBLE);
                } else {
                    binding.firstTextView.setVisibility(View.GONE);
                    binding.firstBackground.setVisibility(View.GONE);
                    binding.firstShape.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (event.visible) {
                    binding.secondTextView.setVisibility(View.VISIBLE);
                    binding.secondBackground.setVisibility(View.VISIBLE);
                } else {
                    binding.secondTextView.setVisibility(View.GONE);
                    binding.secondBackground.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (event.visible) {
                    binding.thirdFifthGroup.setVisibility(View.VISIBLE);
                    binding.thirdTextView.setVisibility(View.VISIBLE);
                    binding.thirdDecoration.setVisibility(View.VISIBLE);
                    binding.thirdFifthBackground.setVisibility(View.VISIBLE);
                } else {
                    binding.thirdFifthGroup.setVisibility(View.GONE);
                    binding.thirdTextView.setVisibility(View.GONE);
                    binding.thirdDecoration.setVisibility(View.GONE);
                    binding.thirdFifthBackground.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.fourthTextView.setVisibility(View.VISIBLE);
                    binding.fourthBackground.setVisibility(View.VISIBLE);
                    binding.fourthShape.setVisibility(View.VISIBLE);
                } else {
                    binding.fourthTextView.setVisibility(View.GONE);
                    binding.fourthBackground.setVisibility(View.GONE);
                    binding.fourthShape.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (event.visible) {
                    binding.thirdFifthGroup.setVisibility(View.VISIBLE);
                    binding.fifthTextView.setVisibility(View.VISIBLE);
                    binding.fifthBackground.setVisibility(View.VISIBLE);
                    binding.thirdFifthBackground.setVisibility(View.VISIBLE);
                } else {
                    binding.thirdFifthGroup.setVisibility(View.GONE);
                    binding.fifthTextView.setVisibility(View.GONE);
                    binding.fifthBackground.setVisibility(View.GONE);
                    binding.thirdFifthBackground.setVisibility(View.GONE);
                }
                break;
        }
        // Hiding the third or fifth slot in the switch above also hides their shared group and
        // background. This step shows them again while the other slot's text is still visible.
        // Example: hiding position 4 while the third slot is shown leaves the group and background
        // visible.
        if (binding.thirdTextView.getVisibility() == View.VISIBLE || binding.fifthTextView.getVisibility() == View.VISIBLE) {
            binding.thirdFifthGroup.setVisibility(View.VISIBLE);
            binding.thirdFifthBackground.setVisibility(View.VISIBLE);
        } else {
            binding.thirdFifthGroup.setVisibility(View.GONE);
            binding.thirdFifthBackground.setVisibility(View.GONE);
        }

        // A state of 0 shows the placeholder even if the switch just made a slot visible; any other
        // value shows the content.
        setEmptyState(event.state);
    }
}
