package com.solletor.banner.ui.fragment.footer.latest;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import bus.BusProvider;

import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;

import databinding.LatestFooterEightBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

import t3.ShapeBuilder;
import t3.VectorShape;

/**
 * Footer that shows name, website, phone, e-mail and location from the stored footer content and
 * restyles or refills itself from bus events.
 */
public class LatestFooterEight extends Fragment {

    public LatestFooterEightBinding binding;
    public Context context;
    public FooterVisibility visibility;
    public FooterContent content = new FooterContent();

    public DigitalBannerRoom database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registers the @Subscribe handlers below with the bus; onDestroyView() makes the matching call on the
        // bus.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_eight, container, false);
        context = getContext();
        database = DigitalBannerRoom.getDatabase(context);

        // Stored content replaces the default instance. Without it every field is set to "" so the
        // text views get empty strings and the blank checks later treat each field as empty.
        if (database.getProfileDao().getSelectedProfile() != null) {
            content = database.getProfileDao().getSelectedProfile();
        } else {
            content.website = "";
            content.name = "";
            content.address = "";
            content.phone = "";
            content.email = "";
        }
        // This is only a placeholder. updateVisibility replaces it with the stored settings, which
        // may be null.
        visibility = new FooterVisibility();

        // Stored fields can still be null one by one, and a null field is shown as empty text.
        if (content.website != null) {
            binding.websiteText.setText(content.website);
        } else {
            binding.websiteText.setText("");
        }

        if (content.name != null) {
            binding.nameText.setText(content.name);
        } else {
            binding.nameText.setText("");
        }

        if (content.address != null) {
            binding.locationText.setText(content.address);
        } else {
            binding.locationText.setText("");
        }

        if (content.phone != null) {
            binding.phoneText.setText(content.phone);
        } else {
            binding.phoneText.setText("");
        }

        if (content.email != null) {
            binding.emailText.setText(content.email);
        } else {
            binding.emailText.setText("");
        }

        // updateVisibility only ever sets field views to VISIBLE, so a field it skips keeps the
        // visibility it already had.
        updateVisibility();

        return binding.getRoot();
    }

    /**
     * Nothing happens after view creation; all setup is done in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void getMessage(ColorEvent event) {
        // Convert hex color string to int
        int color = Color.parseColor(event.color);

        // Set the color to all text views
        binding.nameText.setTextColor(color);
        binding.phoneText.setTextColor(color);
        binding.websiteText.setTextColor(color);
        binding.emailText.setTextColor(color);
        binding.locationText.setTextColor(color);

        // Tint the drawable icons
        binding.nameText.getCompoundDrawables()[0].setTint(color);
        binding.websiteText.getCompoundDrawables()[0].setTint(color);
        binding.phoneText.getCompoundDrawables()[0].setTint(color);
        binding.locationText.getCompoundDrawables()[0].setTint(color);
        binding.emailText.getCompoundDrawables()[0].setTint(color);

        // Set text color for empty state views
        binding.emptyState.message.setTextColor(color);

        // Tint the empty state icons
        binding.emptyState.firstIcon.setColorFilter(color);
        binding.emptyState.secondIcon.setColorFilter(color);
        binding.emptyState.thirdIcon.setColorFilter(color);
        binding.emptyState.fourthIcon.setColorFilter(color);

    }

    /**
     * Reloads the settings on every call, then shows each field that is both enabled and
     * non-blank. Blank means null or only whitespace.
     */
    public void updateVisibility() {

        // A null result leads to the empty state even when content has text.
        visibility = database.getSelectedOptionDao().getVisibility();

        // Check if the content is not null
        if (content != null) {

            // Check if the visibility object is not null
            if (visibility != null) {

                // Check if the name is enabled
                if (visibility.showName) {
                    // Check if the name is not null and not empty
                    if (content.name != null && !content.name.trim().isEmpty()) {
                        // Display the name
                        binding.nameText.setVisibility(View.VISIBLE);
                    }
                }

                // Check if the website is enabled
                if (visibility.showWeb) {
                    // Check if the website is not null and not empty
                    if (content.website != null && !content.website.trim().isEmpty()) {
                        // Display the website
                        binding.websiteText.setVisibility(View.VISIBLE);
                    }
                }
                // Check if the phone is enabled
                if (visibility.showPhone) {
                    // Check if the phone is not null and not empty
                    if (content.phone != null && !content.phone.trim().isEmpty()) {
                        // Display the phone
                        binding.phoneText.setVisibility(View.VISIBLE);
                    }
                }

                // Check if the e-mail is enabled
                if (visibility.showEmail) {
                    // Check if the e-mail is not null and not empty
                    if (content.email != null && !content.email.trim().isEmpty()) {
                        // Display the e-mail
                        binding.locationEmailRow.setVisibility(View.VISIBLE);
                        // Location and e-mail share locationEmailRow, so either one being shown
                        // makes the row visible.
                        binding.emailText.setVisibility(View.VISIBLE);
                        binding.emailSeparator.setVisibility(View.VISIBLE);
                    }
                }
                // Check if the location is enabled
                if (visibility.showAddress) {
                    // Check if the location is not null and not empty
                    if (content.address != null && !content.address.trim().isEmpty()) {
                        // Display the location
                        binding.locationEmailRow.setVisibility(View.VISIBLE);
                        binding.locationText.setVisibility(View.VISIBLE);
                        binding.locationSeparator.setVisibility(View.VISIBLE);
                    }
                }
                // Check if all of the above fields are null, not enabled or empty
                if ((!visibility.showName || content.name == null || content.name.trim().isEmpty())
                        && (!visibility.showWeb || content.website == null || content.website.trim().isEmpty())
                        && (!visibility.showPhone || content.phone == null || content.phone.trim().isEmpty())
                        && (!visibility.showEmail || content.email == null || content.email.trim().isEmpty())
                        && (!visibility.showAddress || content.address == null || content.address.trim().isEmpty())) {
                    // Show empty state text and hide content
                    setEmptyState(0);

                } else {
                    // Show content and hide empty state
                    binding.emptyState.layout.setVisibility(View.GONE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }

            } else {
                // Show empty state text and hide content
                setEmptyState(0);
            }

        } else {
            // Show empty state text and hide content
            setEmptyState(0);
        }
    }

    // Method to toggle between empty state and content
    public final void setEmptyState(int state) {
        // Only 0 shows the empty state and any other value shows the content.
        // VisibilityEvent.state is passed straight through.
        if (state == 0) {
            // Show empty state text and hide content
            binding.emptyState.layout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            // Show content and hide empty state text
            binding.emptyState.layout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // getThreadColor supplies the third color. All three strings must parse, or the handler
        // throws before any layer or view is changed.
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());
        int thirdColor = Color.parseColor(event.theme.getThreadColor());

        ShapeBuilder shapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_eight_main, binding.shapeImage);
        VectorShape.ShapePath startLayer = shapeBuilder.findPath("start");
        startLayer.fillColor = firstColor;

        VectorShape.ShapePath centerLayer = shapeBuilder.findPath("center");
        centerLayer.fillColor = firstColor;
        centerLayer.fillAlpha = 0.8F;

        VectorShape.ShapePath endLayer = shapeBuilder.findPath("end");
        endLayer.fillColor = secondColor;

        // The website uses the first color, name and phone the second, and e-mail and location the
        // third. Empty-state views keep the colors set by ColorEvent.
        binding.websiteText.setTextColor(firstColor);
        binding.nameText.setTextColor(secondColor);
        binding.phoneText.setTextColor(secondColor);

        binding.websiteText.getCompoundDrawables()[0].setTint(firstColor);
        binding.nameText.getCompoundDrawables()[0].setTint(secondColor);
        binding.phoneText.getCompoundDrawables()[0].setTint(secondColor);

        binding.emailText.setTextColor(thirdColor);
        binding.locationText.setTextColor(thirdColor);

        binding.emailText.getCompoundDrawables()[0].setTint(thirdColor);
        binding.locationText.getCompoundDrawables()[0].setTint(thirdColor);
    }

    @Subscribe
    public void getMessage(ContentEvent event) {

        // Keep the received footer content
        this.content = event.content;

        if (this.content.name != null && !this.content.name.trim().isEmpty()) {
            binding.nameText.setText(this.content.name);
        } else {
            binding.nameText.setText("");
            binding.nameText.setVisibility(View.GONE);
        }

        if (this.content.website != null && !this.content.website.trim().isEmpty()) {
            binding.websiteText.setText(this.content.website);
        } else {
            binding.websiteText.setText("");
            binding.websiteText.setVisibility(View.GONE);
        }

        if (this.content.phone != null && !this.content.phone.trim().isEmpty()) {
            binding.phoneText.setText(this.content.phone);
        } else {
            binding.phoneText.setText("");
            binding.phoneText.setVisibility(View.GONE);
        }

        if (this.content.email != null && !this.content.email.trim().isEmpty()) {
            binding.emailText.setText(this.content.email);
        } else {
            binding.emailText.setText("");
            binding.emailText.setVisibility(View.GONE);
            binding.emailSeparator.setVisibility(View.GONE);
        }

        if (this.content.address != null && !this.content.address.trim().isEmpty()) {
            binding.locationText.setText(this.content.address);
        } else {
            binding.locationText.setText("");
            // A blank location also hides the shared row even while the e-mail is shown;
            // updateVisibility below shows the row again if the e-mail is enabled and non-blank.
            binding.locationEmailRow.setVisibility(View.GONE);
            binding.locationText.setVisibility(View.GONE);
            binding.locationSeparator.setVisibility(View.GONE);
        }

        // Check if any content field is enabled
        if (this.visibility != null) {
            if (this.visibility.showName || this.visibility.showWeb
                    || this.visibility.showPhone
                    || this.visibility.showEmail || this.visibility.showAddress) {
                // Display the content
                binding.emptyState.layout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                // Show the empty state
                setEmptyState(0);
            }
        }
        updateVisibility();
    }

    @Subscribe
    public void getMessage(VisibilityEvent event) {

        // Index map: 0 name, 1 phone, 2 location, 3 e-mail, 4 website. Any other position changes no
        // field but still runs the row and empty-state updates below.
        switch (event.position) {
            case 0:
                // Name Visibility
                if (event.visible) {
                    binding.nameText.setVisibility(View.VISIBLE);
                } else {
                    binding.nameText.setVisibility(View.GONE);
                }
                break;
            case 4:
                // Website Visibility
                if (event.visible) {
                    binding.websiteText.setVisibility(View.VISIBLE);
                } else {
                    binding.websiteText.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Location Visibility
                if (event.visible) {
                    binding.locationEmailRow.setVisibility(View.VISIBLE);
                    binding.locationText.setVisibility(View.VISIBLE);
                    binding.locationSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.locationEmailRow.setVisibility(View.GONE);
                    binding.locationText.setVisibility(View.GONE);
                    binding.locationSeparator.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Phone Visibility
                if (event.visible) {
                    binding.phoneText.setVisibility(View.VISIBLE);
                } else {
                    binding.phoneText.setVisibility(View.GONE);
                }
                break;
            case 3:
                // E-mail Visibility
                if (event.visible) {
                    binding.locationEmailRow.setVisibility(View.VISIBLE);
                    binding.emailText.setVisibility(View.VISIBLE);
                    binding.emailSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.locationEmailRow.setVisibility(View.GONE);
                    binding.emailText.setVisibility(View.GONE);
                    binding.emailSeparator.setVisibility(View.GONE);
                }
                break;
        }

        // The shared row stays visible while location or e-mail is shown
        if (binding.locationText.getVisibility() == View.VISIBLE || binding.emailText.getVisibility() == View.VISIBLE) {
            binding.locationEmailRow.setVisibility(View.VISIBLE);
        } else {
            binding.locationEmailRow.setVisibility(View.GONE);
        }

        // event.state alone decides between the empty state and the content, whatever fields are
        // visible now.
        setEmptyState(event.state);
    }
}
