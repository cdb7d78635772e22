/*
 * Shows the selected profile's contact details as a footer of five entries and keeps them in step
 * with events on the shared Otto bus; the first to fifth entries hold name, phone, email, website
 * and address. onCreateView registers with the bus, inflates footer_six, loads the profile from
 * the Room database, fills the five texts and calls updateVisibility, which reads the stored
 * flags; onDestroyView unregisters. Between those two calls the handlers recolor texts, icons and
 * the empty state, tint two themed backgrounds, swap in new content or toggle single entries. All
 * of them work on the shared binding, content and visibility fields, and setEmptyState switches
 * between the content layout and the empty-state container.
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

import databinding.FooterSixBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

/**
 * The first three entries each have an item view plus a text view, while the fourth and fifth have
 * a text and a spacer and share bottomRow; the handlers show and hide these parts in those groups.
 */
public class FooterSix extends Fragment {
    public FooterSixBinding binding;
    public DigitalBannerRoom database;
    /**
     * Starts as an empty FooterContent so onCreateView can blank its fields when no profile is
     * stored; a stored profile or a ContentEvent replaces the whole object.
     */
    public FooterContent content = new FooterContent();
    /**
     * Holds the flags from the latest updateVisibility read, and is null whenever that read
     * returned null, which the ContentEvent handler checks for.
     */
    public FooterVisibility visibility;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView(). Every handler below dereferences binding, which
        // is assigned on the next line.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.footer_six, container, false);
        database = DigitalBannerRoom.getDatabase(getContext());

        // A non-null selected profile replaces the default content; otherwise the blank-string
        // branch leaves every field non-null.
        if (database.getProfileDao().getSelectedProfile() != null) {
            content = database.getProfileDao().getSelectedProfile();
        } else {
            // With no stored row every entry is blank, which leads updateVisibility to show the
            // empty state.
            content.name = "";
            content.phone = "";
            content.email = "";
            content.website = "";
            content.address = "";
        }
        // Placeholder only; updateVisibility replaces it with the stored flags before anything
        // reads it.
        visibility = new FooterVisibility();


        // A null field shows as an empty string. Only the texts are set here; which entries appear
        // is left to updateVisibility.
        if (content.phone != null) {
            binding.secondText.setText(content.phone);
        } else {
            binding.secondText.setText("");
        }
        if (content.name != null) {
            binding.firstText.setText(content.name);
        } else {
            binding.firstText.setText("");
        }
        if (content.address != null) {
            binding.fifthText.setText(content.address);
        } else {
            binding.fifthText.setText("");
        }
        if (content.email != null) {
            binding.thirdText.setText(content.email);
        } else {
            binding.thirdText.setText("");
        }
        if (content.website != null) {
            binding.fourthText.setText(content.website);
        } else {
            binding.fourthText.setText("");
        }
        // Must follow the assignments above, because updateVisibility tests these strings against
        // the stored flags.
        updateVisibility();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops events from reaching handlers that would touch the destroyed view's
        // binding; the next onCreateView registers again with a fresh binding.
        BusProvider.getBus().unregister(this);
    }

    /**
     * Applies one color to the five texts, to the drawable in each text's left slot (index 0 of
     * getCompoundDrawables), and to the empty-state message and four icons. Color.parseColor
     * accepts #RRGGBB, #AARRGGBB and some color names and throws IllegalArgumentException for
     * anything else, in which case no view changes. Each text view needs a left drawable, since
     * slot 0 is tinted without a null check.
     */
    @Subscribe
    public void getMessage(ColorEvent event) {
        int color = Color.parseColor(event.color);
        binding.firstText.setTextColor(color);
        binding.secondText.setTextColor(color);
        binding.thirdText.setTextColor(color);
        binding.fourthText.setTextColor(color);
        binding.fifthText.setTextColor(color);
        binding.firstText.getCompoundDrawables()[0].setTint(color);
        binding.secondText.getCompoundDrawables()[0].setTint(color);
        binding.thirdText.getCompoundDrawables()[0].setTint(color);
        binding.fourthText.getCompoundDrawables()[0].setTint(color);
        binding.fifthText.getCompoundDrawables()[0].setTint(color);

        binding.emptyState.message.setTextColor(color);
        binding.emptyState.iconOne.setColorFilter(color);
        binding.emptyState.iconTwo.setColorFilter(color);
        binding.emptyState.iconThree.setColorFilter(color);
        binding.emptyState.iconFour.setColorFilter(color);
    }

    /**
     * Only ever makes entries visible and never hides one: an entry appears when its flag is set
     * and its text is non-null and not blank after trim. Example: showName true with name "  "
     * leaves the first entry untouched, while showPhone true with phone "12" shows the second item
     * and text and makes the final check pass, so the content layout replaces the empty state.
     */
    public void updateVisibility() {
        // Read from the database on every call, so a change to the stored settings shows up the
        // next time this runs.
        visibility = database.getSelectedOptionDao().getVisibility();

        // A null profile or null flags go straight to the empty state.
        if (content != null && visibility != null)

        {
            if (visibility.showName) {
                if (content.name != null && !content.name.trim().isEmpty()) {
                    binding.firstItem.setVisibility(View.VISIBLE);
                    binding.firstText.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showPhone) {
                if (content.phone != null && !content.phone.trim().isEmpty()) {
                    binding.secondItem.setVisibility(View.VISIBLE);
                    binding.secondText.setVisibility(View.VISIBLE);

                }
            }
            if (visibility.showEmail) {
                if (content.email != null && !content.email.trim().isEmpty()) {
                    binding.thirdItem.setVisibility(View.VISIBLE);
                    binding.thirdText.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showWeb) {
                if (content.website != null && !content.website.trim().isEmpty()) {
                    // The fourth and fifth entries share bottomRow; either one qualifying is
                    // enough to show the row.
                    binding.bottomRow.setVisibility(View.VISIBLE);
                    binding.fourthText.setVisibility(View.VISIBLE);
                    binding.fourthSpacer.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showAddress) {
                if (content.address != null && !content.address.trim().isEmpty()) {
                    binding.bottomRow.setVisibility(View.VISIBLE);
                    binding.fifthText.setVisibility(View.VISIBLE);
                    binding.fifthSpacer.setVisibility(View.VISIBLE);
                }
            }

            // Repeats the five per-entry tests joined by OR, so the content layout is shown only
            // when at least one entry qualified above; with all flags off or all texts blank, the
            // empty state is shown.
            if ((visibility.showName && content.name != null && !content.name.trim().isEmpty()) ||
                    (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) ||
                    (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) ||
                    (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) ||
                    (visibility.showAddress && content.address != null && !content.address.trim().isEmpty())) {

                binding.emptyState.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(0);
            }
        } else {
            setEmptyState(0);
        }

    }

    /**
     * Zero shows the empty-state container and hides the content layout; any other value,
     * negatives included, does the opposite. The VisibilityEvent handler passes its state field
     * straight in.
     */
    public final void setEmptyState(int emptyState) {

        if (emptyState == 0) {
            binding.emptyState.container.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyState.container.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tints the backgrounds of both themed views with the theme's first color;
     * ColorStateList.valueOf gives that one color for every view state. Parsing follows the same
     * rules as in the ColorEvent handler.
     */
    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        int color = Color.parseColor(event.theme.getFirstColor());

        binding.themedViewOne.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.themedViewTwo.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Subscribe
    public void getMessage(final ContentEvent event) {
        // Replaces the field, so the updateVisibility call at the end tests this text.
        content = event.content;

        // Blank entries are hidden here because updateVisibility never hides anything.
        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.firstText.setText(content.name);
        } else {
            binding.firstText.setText("");
            binding.firstItem.setVisibility(View.GONE);
            binding.firstText.setVisibility(View.GONE);
        }
        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.secondText.setText(content.phone);
        } else {
            binding.secondText.setText("");
            binding.secondItem.setVisibility(View.GONE);
            binding.secondText.setVisibility(View.GONE);
        }
        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.thirdText.setText(content.email);
        } else {
            binding.thirdText.setText("");
            binding.thirdItem.setVisibility(View.GONE);
            binding.thirdText.setVisibility(View.GONE);
        }
        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.fourthText.setText(content.website);
        } else {
            // The fourth entry has no item view, so only its text and spacer are hidden; bottomRow
            // is left to the address branch and updateVisibility.
            binding.fourthText.setText("");
            binding.fourthText.setVisibility(View.GONE);
            binding.fourthSpacer.setVisibility(View.GONE);
        }
        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.fifthText.setText(content.address);
        } else {
            binding.fifthText.setText("");
            // bottomRow is hidden even when the fourth entry has text; updateVisibility below
            // shows it again if the fourth qualifies.
            binding.bottomRow.setVisibility(View.GONE);
            binding.fifthText.setVisibility(View.GONE);
            binding.fifthSpacer.setVisibility(View.GONE);
        }

        // visibility is null when the last updateVisibility read returned null, and then this
        // block is skipped.
        if (visibility != null) {

            // Checks flags only, not text. updateVisibility below repeats the decision with the
            // text and may switch back to the empty state.
            if (visibility.showName || visibility.showPhone || visibility.showEmail ||
                    visibility.showWeb || visibility.showAddress) {
                binding.emptyState.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(0);
            }
        }
        updateVisibility();

    }

    /**
     * Positions map to entries as 0 first, 1 second, 2 fifth, 3 third and 4 fourth; any other
     * position changes no entry but still recomputes both rows and applies event.state. Unlike
     * updateVisibility, this ignores the stored flags and whether a text is blank.
     */
    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // the event position selects which footer entry is toggled
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.firstItem.setVisibility(View.VISIBLE);
                    binding.firstText.setVisibility(View.VISIBLE);
                } else {
                    binding.firstItem.setVisibility(View.GONE);
                    binding.firstText.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (event.visible) {
                    binding.secondItem.setVisibility(View.VISIBLE);
                    binding.secondText.setVisibility(View.VISIBLE);
                } else {
                    binding.secondItem.setVisibility(View.GONE);
                    binding.secondText.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.thirdItem.setVisibility(View.VISIBLE);
                    binding.thirdText.setVisibility(View.VISIBLE);
                } else {
                    binding.thirdItem.setVisibility(View.GONE);
                    binding.thirdText.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (event.visible) {
                    binding.bottomRow.setVisibility(View.VISIBLE);
                    binding.fifthText.setVisibility(View.VISIBLE);
                    binding.fifthSpacer.setVisibility(View.VISIBLE);
                } else {
                    // bottomRow is hidden at once, but the check after the switch shows it again
                    // while the fourth text is still visible; hiding position 2 with the website
                    // shown leaves bottomRow VISIBLE.
                    binding.bottomRow.setVisibility(View.GONE);
                    binding.fifthText.setVisibility(View.GONE);
                    binding.fifthSpacer.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (event.visible) {
                    binding.bottomRow.setVisibility(View.VISIBLE);
                    binding.fourthText.setVisibility(View.VISIBLE);
                    binding.fourthSpacer.setVisibility(View.VISIBLE);
                } else {
                    binding.bottomRow.setVisibility(View.GONE);
                    binding.fourthText.setVisibility(View.GONE);
                    binding.fourthSpacer.setVisibility(View.GONE);
                }
                break;
        }

        // topRow follows the three item views: VISIBLE if any of them is, otherwise GONE.
        // getVisibility reads each view's own setting, not whether a parent is shown.
        if (binding.firstItem.getVisibility() == View.VISIBLE || binding.secondItem.getVisibility() == View.VISIBLE ||
                binding.thirdItem.getVisibility() == View.VISIBLE) {
            binding.topRow.setVisibility(View.VISIBLE);
        } else {
            binding.topRow.setVisibility(View.GONE);
        }

        // bottomRow follows the fourth and fifth texts and overrides what the switch set for it.
        if (binding.fifthText.getVisibility() == View.VISIBLE || binding.fourthText.getVisibility() == View.VISIBLE) {
            binding.bottomRow.setVisibility(View.VISIBLE);
        } else {
            binding.bottomRow.setVisibility(View.GONE);
        }

        // The empty state comes from the event, not from the entries just toggled: a state of 0
        // shows the empty container even while entries remain visible.
        setEmptyState(event.state);

    }

}
