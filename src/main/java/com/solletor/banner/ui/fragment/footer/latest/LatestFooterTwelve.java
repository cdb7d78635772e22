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

import databinding.LatestFooterTwelveBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

/**
 * Fragment for displaying contact information in the "Latest Footer Twelve" layout.
 */
public class LatestFooterTwelve extends Fragment {

    // Holds the footer content, including phone, email, website, fax, and address
    public FooterContent content = new FooterContent();

    // Stores the visibility flags for phone, email, website, fax, and address fields
    public FooterVisibility visibility;

    // Binding object for the fragment's layout
    public LatestFooterTwelveBinding binding;

    // Database instance for retrieving settings and content
    public DigitalBannerRoom database;

    /**
     * Registers on the bus before inflating; the matching unregister is in onDestroyView(). The handlers all
     * write to binding, which is assigned a few lines below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Register the fragment with the event bus to listen for events
        BusProvider.getBus().register(this);

        // Inflate the layout and get the binding object
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_twelve, container, false);

        // Initialize the database instance
        database = DigitalBannerRoom.getDatabase(getContext());

        // Retrieve footer content from the database, or initialize with empty values
        if (database.getProfileDao().getSelectedProfile() != null) {
            // A stored row replaces the default instance. Without one, every field becomes "",
            // which updateVisibility treats the same as missing.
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

        // Set the values for the email, phone, address, website, and fax text fields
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

        // Update the visibility of fields based on saved settings
        updateVisibility();

        // Return the root view of the layout
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Base lifecycle bookkeeping
        super.onDestroyView();
        // Unregister the fragment from the event bus
        BusProvider.getBus().unregister(this);
    }

    /**
     * Event handler for ColorEvent received via the event bus.
     * Updates the color properties of the view based on the received event.
     *
     * @param event The ColorEvent containing the color information.
     */
    @Subscribe
    public void getMessage(ColorEvent event) {
        // Color.parseColor takes "#RRGGBB", "#AARRGGBB" or a colour name such as "blue". Any other
        // string throws IllegalArgumentException before a single view changes.
        int color = Color.parseColor(event.color);
        binding.phoneText.setTextColor(color);
        binding.websiteText.setTextColor(color);
        binding.emailText.setTextColor(color);
        binding.faxText.setTextColor(color);
        binding.addressText.setTextColor(color);

        // Index 0 is the left compound drawable. The layout must give each of these text views
        // one, or this entry is null.
        binding.phoneText.getCompoundDrawables()[0].setTint(color);
        binding.emailText.getCompoundDrawables()[0].setTint(color);
        binding.websiteText.getCompoundDrawables()[0].setTint(color);
        binding.addressText.getCompoundDrawables()[0].setTint(color);
        binding.faxText.getCompoundDrawables()[0].setTint(color);

        binding.emptyState.emptyText.setTextColor(color);
        // The empty-state icons are images, so they are recoloured with a colour filter.
        binding.emptyState.emptyIconOne.setColorFilter(color);
        binding.emptyState.emptyIconTwo.setColorFilter(color);
        binding.emptyState.emptyIconThree.setColorFilter(color);
        binding.emptyState.emptyIconFour.setColorFilter(color);
    }
    /**
     * Updates the visibility of UI elements based on the saved visibility settings for the footer.
     * Determines whether to show or hide various fields such as phone, email, website, and fax.
     */
    public void updateVisibility() {
        // Retrieve visibility flags from the database
        visibility = database.getSelectedOptionDao().getVisibility();

        // Check if both footer data and visibility flags are non-null
        if (content != null && visibility != null) {

            // Check if phone is visible and has a valid non-empty value
            if (visibility.showPhone) {
                // Views are only ever made VISIBLE here. A disabled or blank field keeps its
                // previous visibility, so hiding depends on the ContentEvent and VisibilityEvent
                // handlers.
                if (content.phone != null && !content.phone.trim().isEmpty()) {
                    binding.phoneText.setVisibility(View.VISIBLE);
                }
            }

            // Check if email is visible and has a valid non-empty value
            if (visibility.showEmail) {
                if (content.email != null && !content.email.trim().isEmpty()) {
                    binding.emailText.setVisibility(View.VISIBLE);
                }
            }

            // Check if website is visible and has a valid non-empty value
            if (visibility.showWeb) {
                if (content.website != null && !content.website.trim().isEmpty()) {
                    binding.websiteText.setVisibility(View.VISIBLE);
                }
            }

            // Check if fax is visible and has a valid non-empty value
            if (visibility.showName) {
                if (content.name != null && !content.name.trim().isEmpty()) {
                    // Like the address, fax here also opens contactContainer, so a fax
                    // can show when the address is hidden.
                    binding.contactContainer.setVisibility(View.VISIBLE);
                    binding.faxText.setVisibility(View.VISIBLE);
                    binding.faxIcon.setVisibility(View.VISIBLE);
                }
            }

            // Check if address is visible and has a valid non-empty value
            if (visibility.showAddress) {
                if (content.address != null && !content.address.trim().isEmpty()) {
                    binding.contactContainer.setVisibility(View.VISIBLE);
                    binding.addressText.setVisibility(View.VISIBLE);
                    binding.addressIcon.setVisibility(View.VISIBLE);
                }
            }

            // If no enabled field has content, show empty state layout
            if ((!visibility.showPhone || content.phone == null || content.phone.trim().isEmpty()) &&
                    (!visibility.showEmail || content.email == null || content.email.trim().isEmpty()) &&
                    (!visibility.showWeb || content.website == null || content.website.trim().isEmpty()) &&
                    (!visibility.showName || content.name == null || content.name.trim().isEmpty()) &&
                    (!visibility.showAddress || content.address == null || content.address.trim().isEmpty())) {
                // Every clause is true when its field is off or blank after trimming. For example,
                // an enabled email of "  " still counts as empty. The empty state appears only if
                // all five are true.
                setEmptyState(0);
            } else {
                // If data is available, hide the empty state and show content layout
                binding.emptyState.emptyLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // If either visibility flags or footer data is null, show the empty state layout
            setEmptyState(0);
        }
    }


    /**
     * Sets the visibility state of the layout based on the given value.
     * If the parameter is 0, the empty state layout is displayed; otherwise, the actual content layout is shown.
     *
     * @param emptyState The state of the layout. A value of 0 shows the empty state, while any other value shows the content.
     */
    public final void setEmptyState(int emptyState) {
        // Only 0 means empty; any other value, such as 1 or -1, shows the content layout.
        if (emptyState == 0) {
            // Show the empty state layout and hide the standard content layout
            binding.emptyState.emptyLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            // Hide the empty state layout and show the standard content layout
            binding.emptyState.emptyLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // The first colour tints all three backgrounds. The second colours address and fax text
        // and icons. The third colours phone, email and website text and icons.
        int primaryColor = Color.parseColor(event.theme.getFirstColor());
        int iconColor = Color.parseColor(event.theme.getSecondColor());
        int textColor = Color.parseColor(event.theme.getThreadColor());

        binding.firstBackground.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        binding.secondBackground.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        binding.thirdBackground.setBackgroundTintList(ColorStateList.valueOf(primaryColor));

        binding.addressText.setTextColor(iconColor);
        binding.faxText.setTextColor(iconColor);
        binding.addressText.getCompoundDrawables()[0].setTint(iconColor);
        binding.faxText.getCompoundDrawables()[0].setTint(iconColor);

        binding.phoneText.setTextColor(textColor);
        binding.emailText.setTextColor(textColor);
        binding.websiteText.setTextColor(textColor);

        binding.phoneText.getCompoundDrawables()[0].setTint(textColor);
        binding.emailText.getCompoundDrawables()[0].setTint(textColor);
        binding.websiteText.getCompoundDrawables()[0].setTint(textColor);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Subscribe
    public void getMessage(ContentEvent event) {
        // The event's object becomes the current data; updateVisibility at the end of this handler
        // reads it.
        content = event.content;
        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.phoneText.setText(content.phone);
        } else {
            binding.phoneText.setText("");
            // Blank fields are hidden, but filled ones are not shown here. Showing them waits for
            // updateVisibility, which also requires the enabled flag.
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
            // A blank address hides the entire contactContainer, even when fax has a value. A
            // filled, enabled fax reopens it in updateVisibility below.
            binding.contactContainer.setVisibility(View.GONE);
            binding.addressText.setVisibility(View.GONE);
            binding.addressIcon.setVisibility(View.GONE);

        }

        if (visibility != null) {
            // Decided from the flags of the previous load. updateVisibility below reloads them and
            // sets both layouts again, so that later result is what remains.
            if (visibility.showPhone || visibility.showEmail || visibility.showWeb || visibility.showName || visibility.showAddress) {
                binding.emptyState.emptyLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(0);
            }
        }
        // Must run after content is replaced, so the enabled flags are applied to the new
        // values.
        updateVisibility();
    }

    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // event.position: 0 fax (the name), 1 phone, 2 address, 3 email, 4 website. Other
        // values change no field, but the container and empty state below still update.
        switch (event.position) {
            case 1:
                if (event.visible) {
                    binding.phoneText.setVisibility(View.VISIBLE);
                } else {
                    binding.phoneText.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.emailText.setVisibility(View.VISIBLE);
                } else {
                    binding.emailText.setVisibility(View.GONE);
                }
                break;
            case 2:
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
            case 4:
                if (event.visible) {
                    binding.websiteText.setVisibility(View.VISIBLE);
                } else {
                    binding.websiteText.setVisibility(View.GONE);
                }
                break;
            case 0:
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
        // Recomputed from both address and fax, overriding the container change made in the
        // switch. For example, hiding fax while the address is visible leaves the container shown.
        if (binding.addressText.getVisibility() == View.VISIBLE || binding.faxText.getVisibility() == View.VISIBLE) {
            binding.contactContainer.setVisibility(View.VISIBLE);
        } else {
            binding.contactContainer.setVisibility(View.GONE);
        }
        // The event decides the layout directly: 0 shows the empty state, and any other value
        // shows the content, regardless of the stored flags.
        setEmptyState(event.state);
    }
}
