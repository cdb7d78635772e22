/*
 * Shows a footer of five contact fields (name, phone, email, address, website) and keeps it in
 * step with events on the shared Otto bus. onCreateView registers on the bus, inflates the
 * binding, loads the selected profile (or blank strings), writes each field's text and calls
 * updateVisibility. updateVisibility reads the stored show flags and either shows the fields that
 * are enabled and non-blank or shows the empty-state placeholder. Four @Subscribe handlers then
 * change the views: ColorEvent recolours all text and icons, ThemeColorEvent paints the
 * background, vector shapes and text, ContentEvent replaces the content, and VisibilityEvent
 * toggles one field by position.
 */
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

import databinding.LatestFooterNineteenBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ThemeColorEvent;
import l4.ContentEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

import t3.ShapeBuilder;
import t3.VectorShape;

public class LatestFooterNineteen extends Fragment {
    /**
     * Set in onCreateView; updateVisibility and every handler write through it, so none of them
     * may run before the view is inflated.
     */
    public LatestFooterNineteenBinding binding;
    /**
     * Source of the selected profile and of the per-field show flags, obtained in onCreateView.
     */
    public DigitalBannerRoom database;
    /**
     * Captured in onCreateView and reused by the ThemeColorEvent handler to build the three shape
     * builders.
     */
    public Context context;
    /**
     * Starts as an empty FooterContent so the no-profile branch can fill it with blank strings;
     * replaced by the stored profile or by each ContentEvent.
     */
    public FooterContent content = new FooterContent();
    /**
     * Reloaded from the database on every updateVisibility call and may be null, which
     * updateVisibility and the ContentEvent handler both check before use.
     */
    public FooterVisibility visibility;
    public LatestFooterNineteen() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater,R.layout.latest_footer_nineteen, container, false);
        context = getContext();
        database = DigitalBannerRoom.getDatabase(context);
        // With no selected profile every field becomes "", so updateVisibility finds nothing
        // non-blank and shows the placeholder.
        if (database.getProfileDao().getSelectedProfile() != null) {
            content = database.getProfileDao().getSelectedProfile();
        } else {
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }
        // Only a default; updateVisibility below replaces it with the flags stored in the
        // database.
        visibility = new FooterVisibility();
        // Field-to-view mapping used throughout: name to titleText, phone to subtitleText, email
        // to captionText, address to footnoteText, website to labelText; a null value is written
        // as an empty string.
        if (content.name != null) {
            binding.titleText.setText(content.name);
        } else {
            binding.titleText.setText("");
        }
        if (content.phone != null) {
            binding.subtitleText.setText(content.phone);
        } else {
            binding.subtitleText.setText("");
        }

        if (content.email != null) {
            binding.captionText.setText(content.email);
        } else {
            binding.captionText.setText("");
        }

        if (content.address != null) {
            binding.footnoteText.setText(content.address);
        } else {
            binding.footnoteText.setText("");
        }

        if (content.website != null) {
            binding.labelText.setText(content.website);
        } else {
            binding.labelText.setText("");
        }
        // Runs after the texts are set; it decides only which views and whether the placeholder
        // are shown.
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
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot parse, before any view is changed.
        int color = Color.parseColor(event.color);
        binding.titleText.setTextColor(color);
        binding.subtitleText.setTextColor(color);
        binding.captionText.setTextColor(color);
        binding.labelText.setTextColor(color);
        binding.footnoteText.setTextColor(color);
        // Index 0 of getCompoundDrawables is the left drawable; each text view is expected to
        // carry one, since a null entry would throw NullPointerException here.
        binding.titleText.getCompoundDrawables()[0].setTint(color);
        binding.subtitleText.getCompoundDrawables()[0].setTint(color);
        binding.captionText.getCompoundDrawables()[0].setTint(color);
        binding.labelText.getCompoundDrawables()[0].setTint(color);
        binding.footnoteText.getCompoundDrawables()[0].setTint(color);
        // The placeholder's message and its four icons take the same colour, so the empty state
        // matches the footer text.
        binding.emptyState.messageText.setTextColor(color);
        binding.emptyState.firstIcon.setColorFilter(color);
        binding.emptyState.secondIcon.setColorFilter(color);
        binding.emptyState.thirdIcon.setColorFilter(color);
        binding.emptyState.fourthIcon.setColorFilter(color);
    }
    /**
     * Reloads the flags, then makes a field's views visible only when its flag is on and its value
     * is non-null and non-blank after trim; it never hides a view, so hiding comes from the
     * ContentEvent and VisibilityEvent handlers. Example: showPhone true with phone "  " trims to
     * "", so subtitleText is left as it was.
     */
    public void updateVisibility(){
        visibility = database.getSelectedOptionDao().getVisibility();
        if (content != null && visibility != null) {
            if (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) {
                binding.subtitleText.setVisibility(View.VISIBLE);
            }

            if (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) {
                binding.captionText.setVisibility(View.VISIBLE);
            }

            if (visibility.showName && content.name != null && !content.name.trim().isEmpty()) {
                binding.titleText.setVisibility(View.VISIBLE);
            }

            // Address and website share bottomRow, so either one passing its check switches the
            // row on.
            if (visibility.showAddress && content.address != null && !content.address.trim().isEmpty()) {
                binding.bottomRow.setVisibility(View.VISIBLE);
                binding.footnoteText.setVisibility(View.VISIBLE);
                binding.footnoteDivider.setVisibility(View.VISIBLE);
            }

            if (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) {
                binding.bottomRow.setVisibility(View.VISIBLE);
                binding.labelText.setVisibility(View.VISIBLE);
                binding.labelDivider.setVisibility(View.VISIBLE);
            }

            // Repeats the five checks above; only when none passes is the placeholder shown,
            // otherwise the placeholder is hidden and the content shown.
            if (!(visibility.showName && content.name != null && !content.name.trim().isEmpty()) &&
                    !(visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) &&
                    !(visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) &&
                    !(visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) &&
                    !(visibility.showAddress && content.address != null && !content.address.trim().isEmpty())) {
                setEmptyState(0);
            } else {
                binding.emptyState.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A null content or null flag set also ends on the placeholder.
            setEmptyState(0);
        }
    }
    // 0 shows the empty-state placeholder, any other value shows the content
    public final void setEmptyState(int state) {
        if (state==0) {
            binding.emptyState.container.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyState.container.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // getFirstColor paints the background view, the first path of the center shape and the
        // subtitle; getSecondColor fills the side shapes, the accent view, the title and the
        // caption; getThreadColor colours the label and footnote.
        int background = Color.parseColor(event.theme.getFirstColor());
        int dividerColor = Color.parseColor(event.theme.getSecondColor());
        int textColor = Color.parseColor(event.theme.getThreadColor());
        binding.backgroundView.setBackgroundColor(background);

        // Each ShapeBuilder is given a vector drawable and its target view; findPath looks a path
        // up by name and its fillColor is set directly.
        ShapeBuilder leftShapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_nineteen_left, binding.leftShape);
        leftShapeBuilder.findPath("start").fillColor = dividerColor;

        ShapeBuilder rightShapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_nineteen_right, binding.rightShape);
        rightShapeBuilder.findPath("start").fillColor = dividerColor;

        ShapeBuilder centerShapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_nineteen_center, binding.centerShape);
        VectorShape.ShapePath firstLayer = centerShapeBuilder.findPath("first");
        VectorShape.ShapePath secondLayer = centerShapeBuilder.findPath("second");
        VectorShape.ShapePath thirdLayer = centerShapeBuilder.findPath("thread");

        firstLayer.fillColor = background;
        secondLayer.fillColor = dividerColor;
        // The second center path shares the divider colour with the third but is drawn at half
        // opacity (0.5f), so the two differ only in alpha.
        secondLayer.fillAlpha = 0.5f;
        thirdLayer.fillColor = dividerColor;

        binding.accentView.setBackgroundTintList(ColorStateList.valueOf(dividerColor));
        binding.subtitleText.setTextColor(background);
        binding.titleText.setTextColor(dividerColor);
        binding.captionText.setTextColor(dividerColor);
        binding.subtitleText.getCompoundDrawables()[0].setTint(background);
        binding.titleText.getCompoundDrawables()[0].setTint(dividerColor);
        binding.captionText.getCompoundDrawables()[0].setTint(dividerColor);

        binding.labelText.setTextColor(textColor);
        binding.footnoteText.setTextColor(textColor);
        binding.labelText.getCompoundDrawables()[0].setTint(textColor);
        binding.footnoteText.getCompoundDrawables()[0].setTint(textColor);
    }

    @Subscribe
    public void getMessage(ContentEvent event) {
        // event.content must be non-null, because every field is dereferenced below.
        content = event.content;

        // A null or blank field is cleared and hidden here; a non-blank field only gets its text
        // and is shown later by updateVisibility if its flag is on.
        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.subtitleText.setText(content.phone);
        } else {
            binding.subtitleText.setText("");
            binding.subtitleText.setVisibility(View.GONE);
        }

        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.captionText.setText(content.email);
        } else {
            binding.captionText.setText("");
            binding.captionText.setVisibility(View.GONE);
        }

        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.titleText.setText(content.name);
        } else {
            binding.titleText.setText("");
            binding.titleText.setVisibility(View.GONE);
        }

        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.footnoteText.setText(content.address);
        } else {
            binding.footnoteText.setText("");
            binding.footnoteDivider.setVisibility(View.GONE);
            binding.footnoteText.setVisibility(View.GONE);
        }

        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.labelText.setText(content.website);
        } else {
            binding.labelText.setText("");
            binding.labelDivider.setVisibility(View.GONE);
            binding.labelText.setVisibility(View.GONE);
        }

        // Uses the flags from the previous updateVisibility; the call below ends on either the
        // placeholder or the content in every branch, so its outcome is what remains.
        if (visibility != null) {
            if (visibility.showName
                    || visibility.showPhone
                    || visibility.showEmail
                    || visibility.showWeb
                    || visibility.showAddress
            ) {
                binding.emptyState.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(0);
            }
        }
        updateVisibility();
    }
    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // Positions map to fields: 0 name, 1 phone, 2 address with its divider, 3 email, 4 website
        // with its divider; any other position changes no field view.
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.titleText.setVisibility(View.VISIBLE);
                } else {
                    binding.titleText.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (event.visible) {
                    binding.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    binding.subtitleText.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (event.visible) {
                    binding.bottomRow.setVisibility(View.VISIBLE);
                    binding.footnoteDivider.setVisibility(View.VISIBLE);
                    binding.footnoteText.setVisibility(View.VISIBLE);
                } else {
                    binding.bottomRow.setVisibility(View.GONE);
                    binding.footnoteDivider.setVisibility(View.GONE);
                    binding.footnoteText.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.captionText.setVisibility(View.VISIBLE);
                } else {
                    binding.captionText.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (event.visible) {
                    binding.labelDivider.setVisibility(View.VISIBLE);
                    binding.labelText.setVisibility(View.VISIBLE);
                } else {
                    binding.labelDivider.setVisibility(View.GONE);
                    binding.labelText.setVisibility(View.GONE);
                }
                break;
        }

        // Recomputed after the switch so the row follows both children: hiding position 2 while
        // the label is visible leaves bottomRow visible.
        binding.bottomRow.setVisibility(binding.footnoteText.getVisibility() == View.VISIBLE || binding.labelText.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        // state comes from the event: 0 shows the placeholder, anything else shows the
        // content, whichever fields are now visible.
        setEmptyState(event.state);
    }

    /**
     * Nothing to do here; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {}

}
