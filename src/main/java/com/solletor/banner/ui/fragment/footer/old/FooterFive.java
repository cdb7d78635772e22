package com.solletor.banner.ui.fragment.footer.old;

import bus.BusProvider;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;

import databinding.FooterFiveBinding;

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
 * Footer layout with five text fields. Subtitle, title and footer each have a separator in a top
 * row; label and caption share a bottom row. A field is shown only when its settings flag is on
 * and its text is not blank. When no field qualifies, an empty placeholder replaces the content
 * layout.
 */
public class FooterFive extends Fragment {

    public FooterFiveBinding footerBinding;
    public FooterContent content = new FooterContent();
    public FooterVisibility visibility;
    public Context context;
    public DigitalBannerRoom room;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        BusProvider.getBus().register(this);

        footerBinding = DataBindingUtil.inflate(inflater, R.layout.footer_five, container, false);
        // Kept so the theme color handler has a Context after creation.
        context = getContext();
        room = DigitalBannerRoom.getDatabase(context);

        // With no stored row, every field becomes "". The null checks below then pass, and
        // refreshVisibility treats every field as blank, so the placeholder shows.
        if (room.getProfileDao().getFooterContent() != null) {
            content = room.getProfileDao().getFooterContent();
        } else {
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }
        // This is only a starting value; refreshVisibility replaces it with the stored settings,
        // which may be null.
        visibility = new FooterVisibility();

        // A stored row can still hold null fields, so each one is mapped to "" before it reaches
        // the view.
        if (content.phone != null)
            footerBinding.titleText.setText(content.phone);
        else
            footerBinding.titleText.setText("");

        if (content.name != null)
            footerBinding.subtitleText.setText(content.name);
        else
            footerBinding.subtitleText.setText("");

        if (content.address != null)
            footerBinding.labelText.setText(content.address);
        else
            footerBinding.labelText.setText("");

        if (content.email != null)
            footerBinding.footerText.setText(content.email);
        else
            footerBinding.footerText.setText("");

        if (content.website != null)
            footerBinding.captionText.setText(content.website);
        else
            footerBinding.captionText.setText("");

        // Must run after the texts are set, because it decides visibility from the content.
        refreshVisibility();

        return footerBinding.getRoot();
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void getMessage(ColorEvent event) {
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // anything else, before any view is touched.
        int color = Color.parseColor(event.color);

        footerBinding.subtitleText.setTextColor(color);
        footerBinding.titleText.setTextColor(color);
        footerBinding.footerText.setTextColor(color);
        footerBinding.captionText.setTextColor(color);
        footerBinding.labelText.setTextColor(color);

        // Index 2 of getCompoundDrawables is the right drawable, so each field's icon gets the
        // same color as its text.
        footerBinding.subtitleText.getCompoundDrawables()[2].setTint(color);
        footerBinding.titleText.getCompoundDrawables()[2].setTint(color);
        footerBinding.footerText.getCompoundDrawables()[2].setTint(color);
        footerBinding.captionText.getCompoundDrawables()[2].setTint(color);
        footerBinding.labelText.getCompoundDrawables()[2].setTint(color);

        footerBinding.emptyLayout.emptyText.setTextColor(color);
        footerBinding.emptyLayout.firstIcon.setColorFilter(color);
        footerBinding.emptyLayout.secondIcon.setColorFilter(color);
        footerBinding.emptyLayout.thirdIcon.setColorFilter(color);
        footerBinding.emptyLayout.fourthIcon.setColorFilter(color);
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // Only the first theme color is used in this layout. A string that cannot be parsed throws
        // before the shape is touched.
        int color1 = Color.parseColor(event.colors.getFirstColor());

        ShapeBuilder builder = new ShapeBuilder(context, R.drawable.ic_footer_shape_image, footerBinding.shapeImage);

        // Recolor the named paths of the footer shape drawable
        builder.findPath("start").fillColor = color1;
        VectorShape.ShapePath center = builder.findPath("center");
        center.fillColor = color1;
        center.fillAlpha = 0.7f;
        VectorShape.ShapePath end = builder.findPath("end");
        end.fillColor = color1;
        end.fillAlpha = 0.5f;

        // Makes the image redraw so the values set above appear.
        footerBinding.shapeImage.invalidate();

        footerBinding.colorBar.setBackgroundColor(color1);

    }

    @Subscribe
    public void getMessage(ContentEvent event) {
        content = event.content;

        // Blank means null or whitespace only. A blank top field hides both its text and its
        // separator; non-blank fields are shown by refreshVisibility at the end.
        if (content.name == null || content.name.trim().isEmpty()) {
            footerBinding.subtitleText.setText("");
            footerBinding.subtitleSeparator.setVisibility(View.GONE);
            footerBinding.subtitleText.setVisibility(View.GONE);
        } else {
            footerBinding.subtitleText.setText(content.name);
        }

        if (content.phone == null || content.phone.trim().isEmpty()) {
            footerBinding.titleText.setText("");
            footerBinding.titleSeparator.setVisibility(View.GONE);
            footerBinding.titleText.setVisibility(View.GONE);
        } else {
            footerBinding.titleText.setText(content.phone);
        }

        if (content.email == null || content.email.trim().isEmpty()) {
            footerBinding.footerText.setText("");
            footerBinding.footerSeparator.setVisibility(View.GONE);
            footerBinding.footerText.setVisibility(View.GONE);
        } else {
            footerBinding.footerText.setText(content.email);
        }

        if (content.website == null || content.website.trim().isEmpty()) {
            footerBinding.captionText.setText("");
            footerBinding.captionText.setVisibility(View.GONE);
            footerBinding.captionSeparator.setVisibility(View.GONE);
        } else {
            footerBinding.captionText.setText(content.website);
        }
        // A blank label hides the whole bottom row along with its separator.
        if (content.address == null || content.address.trim().isEmpty()) {
            footerBinding.labelText.setText("");
            footerBinding.bottomRow.setVisibility(View.GONE);
            footerBinding.labelText.setVisibility(View.GONE);
            footerBinding.labelSeparator.setVisibility(View.GONE);
        } else {
            footerBinding.labelText.setText(content.address);
        }

        // Uses the flags from the last refresh; refreshVisibility below overwrites this outcome
        // anyway.
        if (visibility != null) {
            if (!visibility.showName && !visibility.showPhone && !visibility.showEmail && !visibility.showWeb && !visibility.showAddress) {
                setEmptyState(0);
            } else {
                footerBinding.emptyLayout.emptyView.setVisibility(View.GONE);
                footerBinding.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        refreshVisibility();
    }

    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // Type codes are 0 subtitle, 1 title, 2 label, 3 footer and 4 caption. Any other value
        // changes no field, but it still reaches the row and empty-state updates below.
        switch (event.type) {
            case 0:
                if (event.visible) {
                    footerBinding.subtitleSeparator.setVisibility(View.VISIBLE);
                    footerBinding.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    footerBinding.subtitleSeparator.setVisibility(View.GONE);
                    footerBinding.subtitleText.setVisibility(View.GONE);

                }
                break;
            case 1:
                if (event.visible) {
                    footerBinding.titleSeparator.setVisibility(View.VISIBLE);
                    footerBinding.titleText.setVisibility(View.VISIBLE);
                } else {
                    footerBinding.titleSeparator.setVisibility(View.GONE);
                    footerBinding.titleText.setVisibility(View.GONE);

                }
                break;
            case 2:
                if (event.visible) {
                    footerBinding.bottomRow.setVisibility(View.VISIBLE);
                    footerBinding.labelText.setVisibility(View.VISIBLE);
                    footerBinding.labelSeparator.setVisibility(View.VISIBLE);
                } else {
                    footerBinding.bottomRow.setVisibility(View.GONE);
                    footerBinding.labelText.setVisibility(View.GONE);
                    footerBinding.labelSeparator.setVisibility(View.GONE);

                }
                break;
            case 3:
                if (event.visible) {
                    footerBinding.footerSeparator.setVisibility(View.VISIBLE);
                    footerBinding.footerText.setVisibility(View.VISIBLE);
                } else {
                    footerBinding.footerSeparator.setVisibility(View.GONE);
                    footerBinding.footerText.setVisibility(View.GONE);

                }
                break;
            case 4:
                if (event.visible) {
                    footerBinding.bottomRow.setVisibility(View.VISIBLE);
                    footerBinding.captionText.setVisibility(View.VISIBLE);
                    footerBinding.captionSeparator.setVisibility(View.VISIBLE);
                } else {
                    footerBinding.bottomRow.setVisibility(View.GONE);
                    footerBinding.captionText.setVisibility(View.GONE);
                    footerBinding.captionSeparator.setVisibility(View.GONE);
                }
                break;
        }

        // The top row stays visible while any of its three separators is visible. Each separator
        // is always switched together with its text, so it stands for that field.
        if (footerBinding.subtitleSeparator.getVisibility() != View.VISIBLE && footerBinding.titleSeparator.getVisibility() != View.VISIBLE
                && footerBinding.footerSeparator.getVisibility() != View.VISIBLE) {
            footerBinding.topRow.setVisibility(View.GONE);
        } else
            footerBinding.topRow.setVisibility(View.VISIBLE);

        // Cases 2 and 4 set the shared bottom row without regard to the other field. Recomputing
        // here keeps it visible while label or caption is visible.
        if (footerBinding.labelText.getVisibility() != View.VISIBLE && footerBinding.captionText.getVisibility() != View.VISIBLE) {
            footerBinding.bottomRow.setVisibility(View.GONE);
        } else
            footerBinding.bottomRow.setVisibility(View.VISIBLE);
        // The sender decides the empty state, not the field visibilities set above.
        setEmptyState(event.state);
    }

    /**
     * The placeholder and the content layout are always set opposite to each other. State 0 shows
     * the placeholder; any other value shows the content.
     */
    public final void setEmptyState(int state) {
        if (state == 0) {
            footerBinding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            footerBinding.contentLayout.setVisibility(View.GONE);
        } else {
            footerBinding.emptyLayout.emptyView.setVisibility(View.GONE);
            footerBinding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the flags on every call. It only ever sets views to VISIBLE, so a field hidden
     * earlier stays hidden until it qualifies here.
     */
    public void refreshVisibility() {

        visibility = room.getSelectedOptionDao().getFooterVisibility();

        if ((content != null) && (visibility != null)) {

            if (visibility.showName) {

                if ((content.name != null) && !content.name.trim().isEmpty()) {
                    footerBinding.subtitleSeparator.setVisibility(View.VISIBLE);
                    footerBinding.subtitleText.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showPhone) {
                if ((content.phone != null) && !content.phone.trim().isEmpty()) {
                    footerBinding.titleSeparator.setVisibility(View.VISIBLE);
                    footerBinding.titleText.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showEmail) {
                if ((content.email != null) && !content.email.trim().isEmpty()) {
                    footerBinding.footerSeparator.setVisibility(View.VISIBLE);
                    footerBinding.footerText.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showWeb) {
                if ((content.website != null) && !content.website.trim().isEmpty()) {
                    // The caption also brings back the shared bottom row, which a blank label may
                    // have hidden.
                    footerBinding.bottomRow.setVisibility(View.VISIBLE);
                    footerBinding.captionText.setVisibility(View.VISIBLE);
                    footerBinding.captionSeparator.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showAddress) {
                if ((content.address != null) && !content.address.trim().isEmpty()) {
                    footerBinding.bottomRow.setVisibility(View.VISIBLE);
                    footerBinding.labelText.setVisibility(View.VISIBLE);
                    footerBinding.labelSeparator.setVisibility(View.VISIBLE);
                }
            }

            // The placeholder shows when every field is either switched off or blank. For example,
            // with only footer switched on and footer "", the placeholder shows.
            if ((!visibility.showName || (content.name == null || content.name.trim().isEmpty()))
                    && (!visibility.showPhone || (content.phone == null || content.phone.trim().isEmpty()))
                    && (!visibility.showEmail || (content.email == null || content.email.trim().isEmpty()))
                    && (!visibility.showWeb || (content.website == null || content.website.trim().isEmpty()))
                    && (!visibility.showAddress || (content.address == null || content.address.trim().isEmpty()))) {
                setEmptyState(0);
            } else {
                footerBinding.emptyLayout.emptyView.setVisibility(View.GONE);
                footerBinding.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Missing content or missing stored settings counts as empty.
            setEmptyState(0);
        }
    }
}
