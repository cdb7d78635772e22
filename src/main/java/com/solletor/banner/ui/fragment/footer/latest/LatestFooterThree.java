package com.solletor.banner.ui.fragment.footer.latest;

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

import databinding.LatestFooterThreeBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

/**
 * Fragment that displays a banner footer with contact information.
 *
 * <p>The fragment listens for updates via an event bus for content, color,
 * theme, and visibility settings.
 */
public class LatestFooterThree extends Fragment {
    /** Holds the footer data, initialized as empty. */
    public FooterContent content = new FooterContent();

    /** Holds visibility settings for various elements. */
    public FooterVisibility visibility;

    /** Binding class for the fragment layout. */
    public LatestFooterThreeBinding binding;

    /** Database used to retrieve footer data and visibility settings. */
    public DigitalBannerRoom database;

    /**
     * Inflates the layout and sets up the initial view.
     *
     * @param inflater LayoutInflater to inflate the layout.
     * @param container View group where the fragment's view will be attached.
     * @param savedInstanceState Saved instance state.
     * @return The root view of the inflated layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroyView(). Every handler below dereferences
        // binding, which is assigned on the next line.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_three, container, false);

        // Initialize database connection
        database = DigitalBannerRoom.getDatabase(getContext());

        // Get footer data from database or use empty data
        if (database.getProfileDao().getSelectedProfile() != null) {
            // A stored row replaces the default instance. Without one, all five fields are set to
            // "", so the null checks below pass and updateVisibility treats every field as blank.
            content = database.getProfileDao().getSelectedProfile();
        } else {
            content.email = "";
            content.phone = "";
            content.address = "";
            content.website = "";
            content.name = "";
        }

        // Initialize visibility flags
        visibility = new FooterVisibility();

        // Set text values from footer data
        if (content.email != null) {
            binding.emailText.setText(content.email);
        } else {
            binding.emailText.setText("");
        }

        if (content.phone != null) {
            binding.phoneText.setText(content.phone);
        } else {
            binding.phoneText.setText("");
        }

        if (content.address != null) {
            binding.addressText.setText(content.address);
        } else {
            binding.addressText.setText("");
        }

        if (content.website != null) {
            binding.websiteText.setText(content.website);
        } else {
            binding.websiteText.setText("");
        }

        if (content.name != null) {
            binding.faxText.setText(content.name);
        } else {
            binding.faxText.setText("");
        }

        // Update visibility based on saved settings
        updateVisibility();

        return binding.getRoot();
    }

    /**
     * Unregisters from the event bus.
     */
    @Override
    public void onDestroyView() {
        // Base lifecycle bookkeeping
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
    }

    /**
     * Updates text and icon colors when a color change event is received.
     *
     * @param event The color change event.
     */
    @Subscribe
    public void getMessage(ColorEvent event) {
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named colour such as "red".
        // Anything else throws IllegalArgumentException before any view is recoloured.
        int color = Color.parseColor(event.color);
        binding.phoneText.setTextColor(color);
        binding.websiteText.setTextColor(color);
        binding.emailText.setTextColor(color);
        binding.faxText.setTextColor(color);
        binding.addressText.setTextColor(color);

        // Update icon colors
        binding.phoneText.getCompoundDrawables()[0].setTint(color);
        // Index 0 is the left compound drawable. Each of these text views must have one set in the
        // layout, because the array entry is null otherwise.
        binding.websiteText.getCompoundDrawables()[0].setTint(color);
        binding.emailText.getCompoundDrawables()[0].setTint(color);
        binding.faxText.getCompoundDrawables()[0].setTint(color);
        binding.addressText.getCompoundDrawables()[0].setTint(color);

        // Update empty state colors
        binding.emptyState.emptyText.setTextColor(color);
        // The empty-state icons are images, so they take a colour filter rather than a text colour
        // or drawable tint.
        binding.emptyState.emptyIconOne.setColorFilter(color);
        binding.emptyState.emptyIconTwo.setColorFilter(color);
        binding.emptyState.emptyIconThree.setColorFilter(color);
        binding.emptyState.emptyIconFour.setColorFilter(color);
    }

    /**
     * Updates the visibility of footer elements and the empty state based on available data.
     */
    public void updateVisibility() {
        // Settings are re-read on every call, so both a new view and a ContentEvent see the stored
        // flags rather than the ones held in memory.
        visibility = database.getSelectedOptionDao().getVisibility();

        // If either value is null, the field views are left untouched and the empty state is
        // shown.
        if (content != null && visibility != null) {
            // Check each element's visibility flag and content
            if (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) {
                // This method only ever makes views VISIBLE. A field that is disabled or blank
                // keeps whatever visibility it already had, so hiding relies on the ContentEvent
                // and VisibilityEvent handlers.
                binding.phoneText.setVisibility(View.VISIBLE);
            }

            if (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) {
                binding.emailText.setVisibility(View.VISIBLE);
            }

            if (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) {
                binding.websiteText.setVisibility(View.VISIBLE);
            }

            // The fax line shows the name; like the address it opens contactContainer.
            if (visibility.showName && content.name != null && !content.name.trim().isEmpty()) {
                binding.contactContainer.setVisibility(View.VISIBLE);
                binding.faxText.setVisibility(View.VISIBLE);
                binding.faxIcon.setVisibility(View.VISIBLE);
            }

            if (visibility.showAddress && content.address != null && !content.address.trim().isEmpty()) {
                binding.contactContainer.setVisibility(View.VISIBLE);
                binding.addressText.setVisibility(View.VISIBLE);
                binding.addressIcon.setVisibility(View.VISIBLE);
            }

            // If no enabled element has content, show the empty state
            if ((!visibility.showPhone || content.phone == null || content.phone.trim().isEmpty())
                    && (!visibility.showEmail || content.email == null || content.email.trim().isEmpty())
                    && (!visibility.showWeb || content.website == null || content.website.trim().isEmpty())
                    && (!visibility.showName || content.name == null || content.name.trim().isEmpty())
                    && (!visibility.showAddress || content.address == null || content.address.trim().isEmpty())) {
                // Each clause above holds when a field is switched off or blank after trimming.
                // For example, phone enabled with "   " still counts as empty. The empty state is
                // shown only when all five clauses hold.
                setEmptyState(0);
            } else {
                binding.emptyState.emptyLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            setEmptyState(0);
        }
    }

    /**
     * Shows or hides the empty state based on the provided flag.
     *
     * @param emptyState 0 to show empty state, any other value to show content.
     */
    public final void setEmptyState(int emptyState) {
        // Only 0 selects the empty state; 1, -1 or any other value shows the content.
        if (emptyState == 0) {
            binding.emptyState.emptyLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyState.emptyLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // The theme supplies three colours. The first tints both backgrounds and the email text.
        // The second colours the other texts and icons and the email background. The third fills
        // contactContainer.
        int primaryColor = Color.parseColor(event.theme.getFirstColor());
        int iconColor = Color.parseColor(event.theme.getSecondColor());
        int textColor = Color.parseColor(event.theme.getThreadColor());

        // Set background tints
        binding.firstBackground.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        binding.secondBackground.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        binding.addressText.setTextColor(iconColor);
        binding.faxText.setTextColor(iconColor);
        binding.addressText.getCompoundDrawables()[0].setTint(iconColor);
        binding.faxText.getCompoundDrawables()[0].setTint(iconColor);
        // Email is drawn inverted against the other fields: its background takes the second
        // colour, and its text and icon take the first.
        binding.emailText.setBackgroundTintList(ColorStateList.valueOf(iconColor));
        binding.emailText.setTextColor(primaryColor);
        binding.phoneText.setTextColor(iconColor);
        binding.websiteText.setTextColor(iconColor);
        binding.emailText.getCompoundDrawables()[0].setTint(primaryColor);
        binding.phoneText.getCompoundDrawables()[0].setTint(iconColor);
        binding.websiteText.getCompoundDrawables()[0].setTint(iconColor);
        binding.contactContainer.setBackgroundColor(textColor);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Subscribe
    public void getMessage(ContentEvent event) {
        // The event object itself becomes the current data, so updateVisibility at the end of this
        // handler reads these values.
        content = event.content;

        // Update text and visibility for each element
        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.phoneText.setText(content.phone);
        } else {
            binding.phoneText.setText("");
            // Blank fields are hidden here, but filled ones are not made visible; that is left to
            // updateVisibility, which also checks the enabled flags.
            binding.phoneText.setVisibility(View.GONE);
        }

        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.emailText.setText(content.email);
        } else {
            binding.emailText.setText("");
            binding.emailText.setVisibility(View.GONE);
        }

        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.websiteText.setText(content.website);
        } else {
            binding.websiteText.setText("");
            binding.websiteText.setVisibility(View.GONE);
        }

        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.faxText.setText(content.name);
        } else {
            binding.faxText.setText("");
            binding.faxText.setVisibility(View.GONE);
            binding.faxIcon.setVisibility(View.GONE);
        }

        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.addressText.setText(content.address);
        } else {
            binding.addressText.setText("");
            // A blank address hides the whole contactContainer, whatever the fax value.
            binding.contactContainer.setVisibility(View.GONE);
            binding.addressText.setVisibility(View.GONE);
            binding.addressIcon.setVisibility(View.GONE);
        }

        // Update empty state visibility based on visibility flags
        if (visibility != null) {
            // This uses the flags from the last load. updateVisibility below reloads them and sets
            // both layouts again, so its result is what stays on screen.
            if (visibility.showPhone || visibility.showEmail
                    || visibility.showWeb || visibility.showName
                    || visibility.showAddress) {
                binding.emptyState.emptyLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(0);
            }
        }

        // Apply visibility updates
        updateVisibility();
    }

    /**
     * Updates visibility and empty state based on a visibility event.
     *
     * @param event The visibility event containing position, visibility, and empty state.
     */
    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // position: 0 fax (the name), 1 phone, 2 address, 3 email, 4 website. Any other value
        // changes no field, but the container and empty state below are still updated.

        // Update element visibility based on event position
        switch (event.position) {
            case 1: // Phone
                if (event.visible) binding.phoneText.setVisibility(View.VISIBLE);
                else binding.phoneText.setVisibility(View.GONE);
                break;
            case 3: // Email
                if (event.visible) binding.emailText.setVisibility(View.VISIBLE);
                else binding.emailText.setVisibility(View.GONE);
                break;
            case 2: // Address
                if (event.visible) {
                    binding.contactContainer.setVisibility(View.VISIBLE);
                    binding.addressText.setVisibility(View.VISIBLE);
                    binding.addressIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.contactContainer.setVisibility(View.GONE);
                    binding.addressText.setVisibility(View.GONE);
                    binding.addressIcon.setVisibility(View.GONE);
                }
                break;
            case 4: // Website
                if (event.visible) binding.websiteText.setVisibility(View.VISIBLE);
                else binding.websiteText.setVisibility(View.GONE);
                break;
            case 0: // Fax
                if (event.visible) {
                    binding.contactContainer.setVisibility(View.VISIBLE);
                    binding.faxText.setVisibility(View.VISIBLE);
                    binding.faxIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.contactContainer.setVisibility(View.GONE);
                    binding.faxText.setVisibility(View.GONE);
                    binding.faxIcon.setVisibility(View.GONE);
                }
                break;
        }

        // Show or hide contact container based on address or fax visibility
        if (binding.addressText.getVisibility() == View.VISIBLE || binding.faxText.getVisibility() == View.VISIBLE) {
            // The container follows address and fax together and overrides what the switch set for
            // it. For example, hiding the address while fax is visible keeps the container
            // visible.
            binding.contactContainer.setVisibility(View.VISIBLE);
        } else {
            binding.contactContainer.setVisibility(View.GONE);
        }

        // Set empty state
        setEmptyState(event.state);
    }
}
