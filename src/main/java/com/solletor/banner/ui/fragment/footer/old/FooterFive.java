package com.solletor.banner.ui.fragment.footer.old;

import a8.q;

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

import model.FooterContent;
import model.FooterVisibility;

import event.ColorEvent;
import event.ContentEvent;
import event.ThemeColorEvent;
import event.VisibilityEvent;

import lg.j_2;

import t3.c_2;
import t3.e_2;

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
        q.a().i(this);

        footerBinding = DataBindingUtil.inflate(inflater, R.layout.footer_five, container, false);
        // Kept so the theme color handler has a Context after creation.
        context = getContext();
        room = DigitalBannerRoom.getDatabase(context);

        // With no stored row, every field becomes "". The null checks below then pass, and
        // refreshVisibility treats every field as blank, so the placeholder shows.
        if (room.getBannerDao().getFooterContent() != null) {
            content = room.getBannerDao().getFooterContent();
        } else {
            content.title = "";
            content.subtitle = "";
            content.label = "";
            content.footer = "";
            content.caption = "";
        }
        // This is only a starting value; refreshVisibility replaces it with the stored settings,
        // which may be null.
        visibility = new FooterVisibility();

        // A stored row can still hold null fields, so each one is mapped to "" before it reaches
        // the view.
        if (content.title != null)
            footerBinding.titleText.setText(content.title);
        else
            footerBinding.titleText.setText("");

        if (content.subtitle != null)
            footerBinding.subtitleText.setText(content.subtitle);
        else
            footerBinding.subtitleText.setText("");

        if (content.label != null)
            footerBinding.labelText.setText(content.label);
        else
            footerBinding.labelText.setText("");

        if (content.footer != null)
            footerBinding.footerText.setText(content.footer);
        else
            footerBinding.footerText.setText("");

        if (content.caption != null)
            footerBinding.captionText.setText(content.caption);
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
        q.a().k(this);
    }

    @j_2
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

    @j_2
    public void getMessage(ThemeColorEvent event) {
        // Only the first theme color is used in this layout. A string that cannot be parsed throws
        // before the shape is touched.
        int color1 = Color.parseColor(event.colors.getFirstColor());

        c_2 builder = new c_2(context, R.drawable.ic_footer_shape_image, footerBinding.shapeImage);

        // Recolor the named paths of the footer shape drawable
        builder.a("start").g = color1;
        e_2.b_2 center = builder.a("center");
        center.g = color1;
        center.j = 0.7f;
        e_2.b_2 end = builder.a("end");
        end.g = color1;
        end.j = 0.5f;

        // Makes the image redraw so the values set above appear.
        footerBinding.shapeImage.invalidate();

        footerBinding.colorBar.setBackgroundColor(color1);

    }

    @j_2
    public void getMessage(ContentEvent event) {
        content = event.content;

        // Blank means null or whitespace only. A blank top field hides both its text and its
        // separator; non-blank fields are shown by refreshVisibility at the end.
        if (content.subtitle == null || content.subtitle.trim().isEmpty()) {
            footerBinding.subtitleText.setText("");
            footerBinding.subtitleSeparator.setVisibility(View.GONE);
            footerBinding.subtitleText.setVisibility(View.GONE);
        } else {
            footerBinding.subtitleText.setText(content.subtitle);
        }

        if (content.title == null || content.title.trim().isEmpty()) {
            footerBinding.titleText.setText("");
            footerBinding.titleSeparator.setVisibility(View.GONE);
            footerBinding.titleText.setVisibility(View.GONE);
        } else {
            footerBinding.titleText.setText(content.title);
        }

        if (content.footer == null || content.footer.trim().isEmpty()) {
            footerBinding.footerText.setText("");
            footerBinding.footerSeparator.setVisibility(View.GONE);
            footerBinding.footerText.setVisibility(View.GONE);
        } else {
            footerBinding.footerText.setText(content.footer);
        }

        if (content.caption == null || content.caption.trim().isEmpty()) {
            footerBinding.captionText.setText("");
            footerBinding.captionText.setVisibility(View.GONE);
            footerBinding.captionSeparator.setVisibility(View.GONE);
        } else {
            footerBinding.captionText.setText(content.caption);
        }
        // A blank label hides the whole bottom row along with its separator.
        if (content.label == null || content.label.trim().isEmpty()) {
            footerBinding.labelText.setText("");
            footerBinding.bottomRow.setVisibility(View.GONE);
            footerBinding.labelText.setVisibility(View.GONE);
            footerBinding.labelSeparator.setVisibility(View.GONE);
        } else {
            footerBinding.labelText.setText(content.label);
        }

        // Uses the flags from the last refresh; refreshVisibility below overwrites this outcome
        // anyway.
        if (visibility != null) {
            if (!visibility.subtitle && !visibility.title && !visibility.footer && !visibility.caption && !visibility.label) {
                setEmptyState(0);
            } else {
                footerBinding.emptyLayout.emptyView.setVisibility(View.GONE);
                footerBinding.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        refreshVisibility();
    }

    @j_2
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

        visibility = room.getSettingsDao().getFooterVisibility();

        if ((content != null) && (visibility != null)) {

            if (visibility.subtitle) {

                if ((content.subtitle != null) && !content.subtitle.trim().isEmpty()) {
                    footerBinding.subtitleSeparator.setVisibility(View.VISIBLE);
                    footerBinding.subtitleText.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.title) {
                if ((content.title != null) && !content.title.trim().isEmpty()) {
                    footerBinding.titleSeparator.setVisibility(View.VISIBLE);
                    footerBinding.titleText.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.footer) {
                if ((content.footer != null) && !content.footer.trim().isEmpty()) {
                    footerBinding.footerSeparator.setVisibility(View.VISIBLE);
                    footerBinding.footerText.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.caption) {
                if ((content.caption != null) && !content.caption.trim().isEmpty()) {
                    // The caption also brings back the shared bottom row, which a blank label may
                    // have hidden.
                    footerBinding.bottomRow.setVisibility(View.VISIBLE);
                    footerBinding.captionText.setVisibility(View.VISIBLE);
                    footerBinding.captionSeparator.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.label) {
                if ((content.label != null) && !content.label.trim().isEmpty()) {
                    footerBinding.bottomRow.setVisibility(View.VISIBLE);
                    footerBinding.labelText.setVisibility(View.VISIBLE);
                    footerBinding.labelSeparator.setVisibility(View.VISIBLE);
                }
            }

            // The placeholder shows when every field is either switched off or blank. For example,
            // with only footer switched on and footer "", the placeholder shows.
            if ((!visibility.subtitle || (content.subtitle == null || content.subtitle.trim().isEmpty()))
                    && (!visibility.title || (content.title == null || content.title.trim().isEmpty()))
                    && (!visibility.footer || (content.footer == null || content.footer.trim().isEmpty()))
                    && (!visibility.caption || (content.caption == null || content.caption.trim().isEmpty()))
                    && (!visibility.label || (content.label == null || content.label.trim().isEmpty()))) {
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
