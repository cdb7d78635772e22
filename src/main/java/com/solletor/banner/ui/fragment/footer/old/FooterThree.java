/*
 * Renders the selected profile as a footer of five entries (first to fifth: name, phone, email,
 * website, address) and updates it from events on the shared Otto bus. onCreateView registers,
 * inflates footer_three, loads the profile from the Room database, sets the texts and calls
 * updateVisibility, which applies the stored flags; onDestroyView unregisters. While registered,
 * handlers recolor the texts, icons and empty state, replace the content or toggle single entries.
 * They share the binding, content and visibility fields, and setEmptyState decides between the
 * content layout and the empty-state container.
 */
package com.solletor.banner.ui.fragment.footer.old;

import bus.BusProvider;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;

import databinding.FooterThreeBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

/**
 * Entries one to three each consist of an item view and a text view; entries four and five are a
 * text and a spacer inside the shared bottomRow, and the handlers toggle them in those groups.
 */
public class FooterThree extends Fragment {
    public FooterThreeBinding binding;
    public DigitalBannerRoom database;
    /**
     * An empty FooterContent to start with, so onCreateView can blank its fields when no profile
     * is stored; a stored profile or a ContentEvent replaces it as a whole.
     */
    public FooterContent content = new FooterContent();
    /**
     * Flags from the most recent updateVisibility read; null when that read returned null, a case
     * the ContentEvent handler tests.
     */
    public FooterVisibility visibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView(). The handlers below all use binding, which is
        // assigned on the next line.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.footer_three, container, false);
        database = DigitalBannerRoom.getDatabase(getContext());

        // When a selected profile exists it becomes the content; the other branch keeps every
        // field non-null as an empty string.
        if (database.getProfileDao().getSelectedProfile() != null) {
            content = database.getProfileDao().getSelectedProfile();
        } else {
            // With no stored row every entry is blank, so updateVisibility ends in the empty
            // state.
            content.name = "";
            content.phone = "";
            content.email = "";
            content.website = "";
            content.address = "";
        }
        // Overwritten by updateVisibility from the settings table before anything reads it.
        visibility = new FooterVisibility();


        // Null text is shown as an empty string. Visibility is not touched here; updateVisibility
        // handles it next.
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
        // Placed after the assignments because updateVisibility compares these strings with the
        // stored flags.
        updateVisibility();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unregistered, no event reaches handlers that would use the destroyed view's
        // binding; onCreateView registers again with a new binding.
        BusProvider.getBus().unregister(this);
    }

    /**
     * Uses one color for the five texts, the drawable in each text's left slot (index 0 of
     * getCompoundDrawables), and the empty-state message and four icons. Color.parseColor takes
     * #RRGGBB, #AARRGGBB and some color names and throws IllegalArgumentException otherwise,
     * before any view changes.
     */
    @Subscribe
    public void getMessage(ColorEvent event) {
        int color = Color.parseColor(event.color);
        binding.firstText.setTextColor(color);
        binding.secondText.setTextColor(color);
        binding.thirdText.setTextColor(color);
        binding.fourthText.setTextColor(color);
        binding.fifthText.setTextColor(color);
        // Slot 0 is tinted without a null check, so each text view needs a left drawable.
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
     * Makes entries visible but never hides one: an entry is shown when its flag is set and its
     * text is non-null and non-blank after trim. Example: showEmail true with email "" leaves the
     * third entry as it was; showWeb true with website "ab" shows bottomRow, the fourth text and
     * spacer, and the final check then hides the empty state.
     */
    public void updateVisibility() {
        // Loaded from the database on every call, so changed settings apply the next time this
        // runs.
        visibility = database.getSelectedOptionDao().getVisibility();

        // Null content or null flags lead directly to the empty state.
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
                    // bottomRow is shared with the fifth entry, so either of the two qualifying
                    // shows it.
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

            // The same five tests joined by OR: the content layout appears only if at least one
            // entry qualified above; otherwise, for example with every flag off, the empty state
            // is shown.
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
     * A value of 0 shows the empty-state container and hides the content layout; every other
     * value, negatives included, does the reverse. The VisibilityEvent handler forwards its state
     * field here.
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

    @Subscribe
    public void getMessage(final ContentEvent event) {
        // Stored so the updateVisibility call at the end tests the new text.
        content = event.content;

        // Hiding happens here because updateVisibility cannot hide entries.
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
            // With no item view for the fourth entry, only its text and spacer are hidden;
            // bottomRow is left to the address branch and updateVisibility.
            binding.fourthText.setText("");
            binding.fourthText.setVisibility(View.GONE);
            binding.fourthSpacer.setVisibility(View.GONE);
        }
        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.fifthText.setText(content.address);
        } else {
            binding.fifthText.setText("");
            // Hides bottomRow even when the fourth has text; updateVisibility below restores it
            // if the fourth qualifies.
            binding.bottomRow.setVisibility(View.GONE);
            binding.fifthText.setVisibility(View.GONE);
            binding.fifthSpacer.setVisibility(View.GONE);
        }

        // Skipped when the last updateVisibility read returned null flags.
        if (visibility != null) {

            // A flag-only check. The updateVisibility call below also looks at the text and has
            // the final say.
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
     * Positions select entries as 0 first, 1 second, 2 fifth, 3 third and 4 fourth; an unknown
     * position changes no entry but still recomputes the rows and applies event.state. Neither
     * stored flags nor blank text are consulted here.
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
                    // bottomRow goes GONE here, but the check after the switch makes it VISIBLE
                    // again while the fourth text is visible; hiding position 2 with the website
                    // shown keeps the row.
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
        // topRow is VISIBLE when any of the three item views is, otherwise GONE; getVisibility
        // reports each view's own setting only.
        if (binding.firstItem.getVisibility() == View.VISIBLE || binding.secondItem.getVisibility() == View.VISIBLE ||
                binding.thirdItem.getVisibility() == View.VISIBLE) {
            binding.topRow.setVisibility(View.VISIBLE);
        } else {
            binding.topRow.setVisibility(View.GONE);
        }

        // bottomRow follows the fourth and fifth texts, replacing whatever the switch set.
        if (binding.fifthText.getVisibility() == View.VISIBLE || binding.fourthText.getVisibility() == View.VISIBLE) {
            binding.bottomRow.setVisibility(View.VISIBLE);
        } else {
            binding.bottomRow.setVisibility(View.GONE);
        }

        // The event's state, not the toggled entries, decides the empty state: 0 shows the empty
        // container even while some entries are visible.
        setEmptyState(event.state);

    }

}
