/*
 * Shows the selected profile's name, phone, address, email and website as a footer and keeps that
 * view in step with events posted on the shared Otto bus. onCreateView loads the selected profile
 * from the app database, fills the five text views and calls updateVisibility. updateVisibility
 * reads the stored display flags and chooses between the content layout and the placeholder. The
 * four getMessage handlers recolour text and icons, show or hide single items, swap in new
 * content, or paint the accent views with a theme colour. The binding, content and visibility
 * fields are state shared by these methods, and each of them writes to views of the binding made
 * in onCreateView.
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

import databinding.FooterFourBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

public class FooterFour extends Fragment {

    /**
     * Set in onCreateView. Every handler, updateVisibility and setEmptyState write to its views,
     * so none of them can run before that call.
     */
    public FooterFourBinding binding;

    /**
     * Starts as an empty object so the else branch in onCreateView has fields to fill. It is later
     * replaced by the selected profile or by the content of each ContentEvent.
     */
    public FooterContent content = new FooterContent();

    public DigitalBannerRoom database;

    /**
     * Display flags for the five fields, read again from getSelectedOptionDao() on each
     * updateVisibility call. A null here makes updateVisibility show the placeholder.
     */
    public FooterVisibility visibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the event handlers run only between these two
        // calls.
        BusProvider.getBus().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.footer_four, container, false);

        database = DigitalBannerRoom.getDatabase(getContext());

        // With a selected profile, that object becomes the content. Otherwise the default object's
        // five fields are set to empty strings, which the later blank checks treat as nothing to
        // show.
        if (database.getProfileDao().getSelectedProfile() != null) {
            content = database.getProfileDao().getSelectedProfile();
        } else {
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }

        visibility = new FooterVisibility();

        // Null fields become empty text. These steps only set text; showing or hiding each row is
        // left to updateVisibility below.
        if (content.phone != null) {
            binding.secondItemText.setText(content.phone);
        } else {
            binding.secondItemText.setText("");
        }
        if (content.name != null) {
            binding.firstItemText.setText(content.name);
        } else {
            binding.firstItemText.setText("");
        }
        if (content.address != null) {
            binding.thirdItemText.setText(content.address);
        } else {
            binding.thirdItemText.setText("");
        }
        if (content.email != null) {
            binding.fourthItemText.setText(content.email);
        } else {
            binding.fourthItemText.setText("");
        }
        if (content.website != null) {
            binding.fifthItemText.setText(content.website);
        } else {
            binding.fifthItemText.setText("");
        }

        // Runs after the texts are set so the placeholder decision sees the loaded content. It
        // also replaces the visibility object created above with the stored flags.
        updateVisibility();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the fragment receives no bus events until a new onCreateView registers it
        // again.
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void getMessage(ColorEvent event) {

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour stops the handler before any view is changed.
        int color = Color.parseColor(event.color);
        binding.firstItemText.setTextColor(color);
        binding.secondItemText.setTextColor(color);
        binding.fourthItemText.setTextColor(color);
        binding.fifthItemText.setTextColor(color);
        binding.thirdItemText.setTextColor(color);

        // Index 0 of getCompoundDrawables is the left drawable, the icon beside each text, which
        // is tinted to match the text.
        binding.firstItemText.getCompoundDrawables()[0].setTint(color);
        binding.secondItemText.getCompoundDrawables()[0].setTint(color);
        binding.fourthItemText.getCompoundDrawables()[0].setTint(color);
        binding.fifthItemText.getCompoundDrawables()[0].setTint(color);
        binding.thirdItemText.getCompoundDrawables()[0].setTint(color);

        // The placeholder's label and four icons take the same colour, so the empty state matches
        // the footer.
        binding.placeholder.label.setTextColor(color);
        binding.placeholder.firstIcon.setColorFilter(color);
        binding.placeholder.secondIcon.setColorFilter(color);
        binding.placeholder.thirdIcon.setColorFilter(color);
        binding.placeholder.fourthIcon.setColorFilter(color);
    }

    @Subscribe
    public void getMessage(VisibilityEvent event) {

        // Positions map to fields as 0 name, 1 phone, 2 address, 3 email and 4 website. Any other
        // value changes no item but still runs the group checks and setEmptyState below.
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.firstItemLayout.setVisibility(View.VISIBLE);
                    binding.firstItemText.setVisibility(View.VISIBLE);
                } else {
                    binding.firstItemLayout.setVisibility(View.GONE);
                    binding.firstItemText.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (event.visible) {
                    binding.secondItemLayout.setVisibility(View.VISIBLE);
                    binding.secondItemText.setVisibility(View.VISIBLE);
                } else {
                    binding.secondItemLayout.setVisibility(View.GONE);
                    binding.secondItemText.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.fourthItemLayout.setVisibility(View.VISIBLE);
                    binding.fourthItemText.setVisibility(View.VISIBLE);
                } else {
                    binding.fourthItemLayout.setVisibility(View.GONE);
                    binding.fourthItemText.setVisibility(View.GONE);
                }
                break;
            // Address and website share secondGroup, so hiding either one hides the group here
            // even if the other is still shown.
            case 2:
                if (event.visible) {
                    binding.secondGroup.setVisibility(View.VISIBLE);
                    binding.thirdItemText.setVisibility(View.VISIBLE);
                    binding.thirdItemSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.secondGroup.setVisibility(View.GONE);
                    binding.thirdItemText.setVisibility(View.GONE);
                    binding.thirdItemSeparator.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (event.visible) {
                    binding.secondGroup.setVisibility(View.VISIBLE);
                    binding.fifthItemText.setVisibility(View.VISIBLE);
                    binding.fifthItemSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.secondGroup.setVisibility(View.GONE);
                    binding.fifthItemText.setVisibility(View.GONE);
                    binding.fifthItemSeparator.setVisibility(View.GONE);
                }
                break;
        }

        if (binding.firstItemLayout.getVisibility() == View.VISIBLE || binding.secondItemLayout.getVisibility() == View.VISIBLE || binding.fourthItemLayout.getVisibility() == View.VISIBLE) {
            binding.firstGroup.setVisibility(View.VISIBLE);
        } else {
            binding.firstGroup.setVisibility(View.GONE);
        }

        // The groups are recomputed from their items after the switch. Example: hiding position 2
        // while the website is visible sets secondGroup to GONE in case 2, then this check finds
        // fifthItemText VISIBLE and shows secondGroup again.
        if (binding.thirdItemText.getVisibility() == View.VISIBLE || binding.fifthItemText.getVisibility() == View.VISIBLE) {
            binding.secondGroup.setVisibility(View.VISIBLE);
        } else {
            binding.secondGroup.setVisibility(View.GONE);
        }

        // The placeholder follows the state sent with the event, not the item visibility computed
        // above, so a state of 0 hides the content even when items are shown.
        setEmptyState(event.state);
    }

    @Subscribe
    public void getMessage(ContentEvent event) {

        // The event's content becomes the shared content that updateVisibility reads below.
        content = event.content;

        // A field that is null or only whitespace, such as "  ", is cleared and its row hidden. A
        // non-blank field only gets its text here; whether it shows is decided by
        // updateVisibility.
        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.firstItemText.setText(content.name);
        } else {
            binding.firstItemText.setText("");
            binding.firstItemLayout.setVisibility(View.GONE);
            binding.firstItemText.setVisibility(View.GONE);
        }
        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.secondItemText.setText(content.phone);
        } else {
            binding.secondItemText.setText("");
            binding.secondItemLayout.setVisibility(View.GONE);
            binding.secondItemText.setVisibility(View.GONE);
        }
        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.fourthItemText.setText(content.email);
        } else {
            binding.fourthItemText.setText("");
            binding.fourthItemLayout.setVisibility(View.GONE);
            binding.fourthItemText.setVisibility(View.GONE);
        }
        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.fifthItemText.setText(content.website);
        } else {
            binding.fifthItemText.setText("");
            binding.fifthItemText.setVisibility(View.GONE);
            binding.fifthItemSeparator.setVisibility(View.GONE);
        }
        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.thirdItemText.setText(content.address);
        } else {
            binding.thirdItemText.setText("");
            binding.secondGroup.setVisibility(View.GONE);
            binding.thirdItemText.setVisibility(View.GONE);
            binding.thirdItemSeparator.setVisibility(View.GONE);
        }

        // This uses the flags from the last updateVisibility call. updateVisibility then redoes
        // the decision below with newly read flags and the new content, and its result is the one
        // that stays.
        if (visibility != null) {
            if (!visibility.showName && !visibility.showPhone && !visibility.showEmail && !visibility.showWeb && !visibility.showAddress) {
                setEmptyState(0);
            } else {
                binding.placeholder.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }


        updateVisibility();
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {

        // Only the theme's first colour is used. setBackgroundColor replaces each accent view's
        // background with a plain colour fill.
        int firstColor = Color.parseColor(event.theme.getFirstColor());

        binding.thirdAccent.setBackgroundColor(firstColor);
        binding.fifthAccent.setBackgroundColor(firstColor);
        binding.fourthAccent.setBackgroundColor(firstColor);
        binding.secondAccent.setBackgroundColor(firstColor);
        binding.firstAccent.setBackgroundColor(firstColor);
        binding.eighthAccent.setBackgroundColor(firstColor);
        binding.tenthAccent.setBackgroundColor(firstColor);
        binding.ninthAccent.setBackgroundColor(firstColor);
        binding.seventhAccent.setBackgroundColor(firstColor);
        binding.sixthAccent.setBackgroundColor(firstColor);
    }

    public void updateVisibility() {
        // The flags are read again on every call, so the stored flags, not the cached field,
        // decide the result.
        visibility = database.getSelectedOptionDao().getVisibility();
        if (content != null && visibility != null) {
            // Each block only sets rows to VISIBLE, and only when the flag is on and the text is
            // non-blank. It never hides a row, so a row hidden earlier by a ContentEvent or
            // VisibilityEvent stays hidden unless it qualifies here.
            if (visibility.showName && content.name != null && !content.name.trim().isEmpty()) {
                binding.firstItemLayout.setVisibility(View.VISIBLE);
                binding.firstItemText.setVisibility(View.VISIBLE);
            }
            if (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) {
                binding.secondItemLayout.setVisibility(View.VISIBLE);
                binding.secondItemText.setVisibility(View.VISIBLE);
            }
            if (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) {
                binding.fourthItemLayout.setVisibility(View.VISIBLE);
                binding.fourthItemText.setVisibility(View.VISIBLE);
            }
            if (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) {
                binding.secondGroup.setVisibility(View.VISIBLE);
                binding.fifthItemText.setVisibility(View.VISIBLE);
                binding.fifthItemSeparator.setVisibility(View.VISIBLE);
            }
            if (visibility.showAddress && content.address != null && !content.address.trim().isEmpty()) {
                binding.secondGroup.setVisibility(View.VISIBLE);
                binding.thirdItemText.setVisibility(View.VISIBLE);
                binding.thirdItemSeparator.setVisibility(View.VISIBLE);
            }

            // Content is shown when at least one field passes the same test as the blocks above.
            // Example: showName true with name "x" shows the content; with name "  " and every
            // other flag off, setEmptyState(0) shows the placeholder.
            if ((visibility.showName && content.name != null && !content.name.trim().isEmpty()) || (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) || (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) || (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) || (visibility.showAddress && content.address != null && !content.address.trim().isEmpty())) {
                binding.placeholder.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(0);
            }
        } else {
            // Missing content or missing stored flags also fall back to the placeholder.
            setEmptyState(0);
        }

    }

    // 0 shows the placeholder, any other value shows the footer content
    public final void setEmptyState(int state) {
        if (state == 0) {
            binding.placeholder.container.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.placeholder.container.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
