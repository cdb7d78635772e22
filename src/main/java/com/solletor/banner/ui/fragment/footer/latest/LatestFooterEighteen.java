package com.solletor.banner.ui.fragment.footer.latest;

import android.content.Context;
import android.content.res.ColorStateList;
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

import databinding.LatestFooterEighteenBinding;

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
 * Footer with the same data and events as the other footers, laid out in two rows: website and
 * name open firstRow, location and e-mail open secondRow.
 */
public class LatestFooterEighteen extends Fragment {

    public LatestFooterEighteenBinding binding;
    public Context context;
    public FooterVisibility visibility;
    public FooterContent content = new FooterContent();

    public DigitalBannerRoom database;

    public LatestFooterEighteen() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registers the @Subscribe handlers below with the bus; onDestroyView() makes the matching call on the
        // bus.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_eighteen, container, false);
        context = getContext();
        database = DigitalBannerRoom.getDatabase(context);

        // Stored content replaces the default instance. Without it every field is set to "" so the
        // text views get empty strings and the blank checks treat each field as empty.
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

        // Set the name
        if (content.name != null) {
            binding.nameText.setText(content.name);
        } else binding.nameText.setText("");

        // Set the website
        if (content.website != null) {
            binding.websiteText.setText(content.website);
        } else binding.websiteText.setText("");

        // Set the phone
        if (content.phone != null) {
            binding.phoneText.setText(content.phone);
        } else binding.phoneText.setText("");

        // Set the location
        if (content.address != null) {
            binding.locationText.setText(content.address);
        } else binding.locationText.setText("");

        // Set the e-mail
        if (content.email != null) {
            binding.emailText.setText(content.email);
        } else binding.emailText.setText("");

        // updateVisibility only ever sets field views to VISIBLE, so a field it skips keeps the
        // visibility it already had.
        updateVisibility();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void getMessage(ColorEvent event) {

        // Parse the received color
        int color = Color.parseColor(event.color);

        binding.nameText.setTextColor(color);
        binding.websiteText.setTextColor(color);
        binding.phoneText.setTextColor(color);
        binding.emailText.setTextColor(color);
        binding.locationText.setTextColor(color);
        // Each text view needs a left compound drawable. Index 0 of getCompoundDrawables() is null
        // when unset, and setTint on it would throw.
        binding.nameText.getCompoundDrawables()[0].setTint(color);
        binding.websiteText.getCompoundDrawables()[0].setTint(color);
        binding.phoneText.getCompoundDrawables()[0].setTint(color);
        binding.emailText.getCompoundDrawables()[0].setTint(color);
        binding.locationText.getCompoundDrawables()[0].setTint(color);

        // Set text color for empty state views
        binding.emptyState.message.setTextColor(color);

        // Tint the empty state icons
        binding.emptyState.firstIcon.setColorFilter(color);
        binding.emptyState.secondIcon.setColorFilter(color);
        binding.emptyState.thirdIcon.setColorFilter(color);
        binding.emptyState.fourthIcon.setColorFilter(color);
    }

    /**
     * Reloads the settings on every call and shows each field that is both enabled and non-blank,
     * where blank means null or only whitespace. A null result leads to the empty state.
     */
    public void updateVisibility() {

        visibility = database.getSelectedOptionDao().getVisibility();

        if (content != null) {
            if (visibility != null) {

                // Check if the website is enabled
                if (visibility.showWeb) {
                    // Check if the website is not null and not empty
                    if (content.website != null && !content.website.trim().isEmpty()) {
                        // Display the website
                        binding.firstRow.setVisibility(View.VISIBLE);
                        // Website and name both open firstRow, so either one alone is enough to
                        // show the row.
                        binding.websiteSeparator.setVisibility(View.VISIBLE);
                        binding.websiteText.setVisibility(View.VISIBLE);
                    }
                }

                // Check if the name is enabled
                if (visibility.showName) {
                    // Check if the name is not null and not empty
                    if (content.name != null && !content.name.trim().isEmpty()) {
                        // Display the name
                        binding.firstRow.setVisibility(View.VISIBLE);
                        binding.nameSeparator.setVisibility(View.VISIBLE);
                        binding.nameText.setVisibility(View.VISIBLE);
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

                // Check if the location is enabled
                if (visibility.showAddress) {
                    // Check if the location is not null and not empty
                    if (content.address != null && !content.address.trim().isEmpty()) {
                        // Display the location
                        binding.secondRow.setVisibility(View.VISIBLE);
                        binding.locationText.setVisibility(View.VISIBLE);
                        binding.locationSeparator.setVisibility(View.VISIBLE);
                    }
                }

                // Check if the e-mail is enabled
                if (visibility.showEmail) {
                    // Check if the e-mail is not null and not empty
                    if (content.email != null && !content.email.trim().isEmpty()) {
                        // Display the e-mail
                        binding.secondRow.setVisibility(View.VISIBLE);
                        binding.emailText.setVisibility(View.VISIBLE);
                        binding.emailSeparator.setVisibility(View.VISIBLE);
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

    // Receive theme colors
    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // Set the color for the theme
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        // All three strings must parse with Color.parseColor, or the handler throws before any
        // layer or view is changed.
        int secondColor = Color.parseColor(event.theme.getSecondColor());
        int thirdColor = Color.parseColor(event.theme.getThreadColor());

        ShapeBuilder shapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_eighteen_back, binding.backgroundImage);
        VectorShape.ShapePath lineLayer = shapeBuilder.findPath("line");
        lineLayer.fillColor = firstColor;

        // Two separate builders load the same line drawable into two image views, and each one
        // tints its own "start" layer.
        ShapeBuilder lineShapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_eighteen_new_line, binding.firstLineImage);
        VectorShape.ShapePath lineStartLayer = lineShapeBuilder.findPath("start");
        lineStartLayer.fillColor = firstColor;

        ShapeBuilder lineEndShapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_eighteen_new_line, binding.secondLineImage);
        VectorShape.ShapePath lineEndLayer = lineEndShapeBuilder.findPath("start");
        lineEndLayer.fillColor = firstColor;

        // The back layer comes from the first builder, which was created before the two line
        // builders.
        VectorShape.ShapePath backLayer = shapeBuilder.findPath("back");
        backLayer.fillColor = thirdColor;

        // Set the colors for the views
        binding.websiteText.setBackgroundTintList(ColorStateList.valueOf(secondColor));
        binding.nameText.setTextColor(secondColor);
        binding.phoneText.setTextColor(secondColor);
        binding.emailText.setTextColor(secondColor);
        binding.locationText.setTextColor(secondColor);
        binding.nameText.getCompoundDrawables()[0].setTint(secondColor);
        binding.phoneText.getCompoundDrawables()[0].setTint(secondColor);
        binding.emailText.getCompoundDrawables()[0].setTint(secondColor);
        binding.locationText.getCompoundDrawables()[0].setTint(secondColor);
    }

    // Receive new footer content
    @Subscribe
    public void getMessage(ContentEvent event) {

        // Keep the received footer content
        this.content = event.content;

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

        if (this.content.name != null && !this.content.name.trim().isEmpty()) {
            binding.nameText.setText(this.content.name);
        } else {
            binding.nameText.setText("");
            binding.nameText.setVisibility(View.GONE);
        }

        if (this.content.address != null && !this.content.address.trim().isEmpty()) {
            binding.locationText.setText(this.content.address);
        } else {
            // A blank location hides its separator and text, but secondRow keeps its current
            // visibility.
            binding.locationText.setText("");
            binding.locationSeparator.setVisibility(View.GONE);
            binding.locationText.setVisibility(View.GONE);
        }

        if (this.content.email != null && !this.content.email.trim().isEmpty()) {
            binding.emailText.setText(this.content.email);
        } else {
            binding.emailText.setText("");
            binding.emailText.setVisibility(View.GONE);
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

    // Receive a visibility change for one field
    @Subscribe
    public void getMessage(VisibilityEvent event) {

        // Index map: 0 name, 1 phone, 2 location, 3 e-mail, 4 website. Any other position changes no
        // field but still runs the row and empty-state updates below.
        switch (event.position) {
            case 0:
                // Name Visibility
                if (event.visible) {
                    binding.firstRow.setVisibility(View.VISIBLE);
                    binding.nameSeparator.setVisibility(View.VISIBLE);
                    binding.nameText.setVisibility(View.VISIBLE);
                } else {
                    binding.firstRow.setVisibility(View.GONE);
                    binding.nameSeparator.setVisibility(View.GONE);
                    binding.nameText.setVisibility(View.GONE);
                }
                break;
            case 4:
                // Website Visibility
                if (event.visible) {
                    binding.websiteSeparator.setVisibility(View.VISIBLE);
                    binding.websiteText.setVisibility(View.VISIBLE);
                } else {
                    binding.websiteSeparator.setVisibility(View.GONE);
                    binding.websiteText.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Location Visibility
                if (event.visible) {
                    binding.secondRow.setVisibility(View.VISIBLE);
                    binding.locationSeparator.setVisibility(View.VISIBLE);
                    binding.locationText.setVisibility(View.VISIBLE);
                } else {
                    binding.locationSeparator.setVisibility(View.GONE);
                    binding.locationText.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Phone Visibility
                if (event.visible) {
                    // Phone toggles firstRow here, so hiding the phone would also hide name and
                    // website if the row were not reset below.
                    binding.firstRow.setVisibility(View.VISIBLE);
                    binding.phoneText.setVisibility(View.VISIBLE);
                } else {
                    binding.firstRow.setVisibility(View.GONE);
                    binding.phoneText.setVisibility(View.GONE);
                }
                break;
            case 3:
                // E-mail Visibility
                if (event.visible) {
                    binding.emailSeparator.setVisibility(View.VISIBLE);
                    binding.emailText.setVisibility(View.VISIBLE);
                } else {
                    binding.emailSeparator.setVisibility(View.GONE);
                    binding.emailText.setVisibility(View.GONE);
                }
                break;
        }

        // Each row is recomputed from its fields after every event.
        binding.firstRow.setVisibility(binding.nameText.getVisibility() == View.VISIBLE || binding.websiteText.getVisibility() == View.VISIBLE || binding.phoneText.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        binding.secondRow.setVisibility(binding.locationText.getVisibility() == View.VISIBLE || binding.emailText.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        // event.state alone decides between the empty state and the content, whatever fields are
        // visible now.
        setEmptyState(event.state);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

}
