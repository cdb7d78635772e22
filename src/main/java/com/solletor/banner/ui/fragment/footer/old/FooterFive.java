/*
 * Shows five contact fields (phone, name, address, email, website) in a footer with separators and
 * a decorative vector shape, loaded from the selected stored profile and updated by events on the
 * shared bus. onCreateView registers with the bus, fills the texts and calls updateVisibility.
 * updateVisibility reads the stored flags and shows each field, with its separator, that is both
 * enabled and non-blank, or the placeholder if none is. The theme handler recolors three named
 * paths of the shape and the color bar. The content handler hides blank fields and leaves the rest
 * to updateVisibility, and the visibility handler toggles one field by position and recomputes the
 * top and bottom rows.
 */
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

public class FooterFive extends Fragment {

    public FooterFiveBinding binding;
    public FooterContent content = new FooterContent();
    /**
     * The flags last read by updateVisibility; null when nothing is stored, and in that case the
     * placeholder is shown.
     */
    public FooterVisibility visibility;
    /**
     * Taken from getContext in onCreateView and later passed to ShapeBuilder by the theme handler.
     */
    public Context context;
    public DigitalBannerRoom database;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Paired with the unregister in onDestroyView, so the handlers only receive events while a
        // view from this method exists.
        BusProvider.getBus().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.footer_five, container, false);
        context = getContext();
        // Kept because updateVisibility queries it again for the stored flags on every call.
        database = DigitalBannerRoom.getDatabase(context);

        // With no stored row, every field becomes "". The null checks below then pass, and
        // updateVisibility treats every field as blank, so the placeholder shows.
        if (database.getProfileDao().getSelectedProfile() != null) {
            // The selected profile is queried twice; the result of the second query is the one
            // kept.
            content = database.getProfileDao().getSelectedProfile();
        } else {
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }
        // This is only a starting value; updateVisibility replaces it with the stored settings,
        // which may be null.
        visibility = new FooterVisibility();

        // Phone goes to titleText, name to subtitleText, address to labelText, email to footerText
        // and website to captionText, and every handler uses this mapping. A null field shows as
        // empty text.
        if (content.phone != null)
            binding.titleText.setText(content.phone);
        else
            binding.titleText.setText("");

        if (content.name != null)
            binding.subtitleText.setText(content.name);
        else
            binding.subtitleText.setText("");

        if (content.address != null)
            binding.labelText.setText(content.address);
        else
            binding.labelText.setText("");

        if (content.email != null)
            binding.footerText.setText(content.email);
        else
            binding.footerText.setText("");

        if (content.website != null)
            binding.captionText.setText(content.website);
        else
            binding.captionText.setText("");

        // The texts are set first, because this call only decides visibility and then picks the
        // content or the placeholder.
        updateVisibility();

        return binding.getRoot();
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
        // Ends the registration made in onCreateView, so bus events stop reaching views this
        // fragment has released.
        BusProvider.getBus().unregister(this);
    }

    /**
     * Applies one color to all five texts, their right icons, and the placeholder's text and four
     * icons. A string Color.parseColor rejects throws before any view changes.
     */
    @Subscribe
    public void getMessage(ColorEvent event) {
        int color = Color.parseColor(event.color);

        binding.subtitleText.setTextColor(color);
        binding.titleText.setTextColor(color);
        binding.footerText.setTextColor(color);
        binding.captionText.setTextColor(color);
        binding.labelText.setTextColor(color);

        // Index 2 is the right drawable, and the tint is set on it directly, so the layout must
        // give each of these texts one.
        binding.subtitleText.getCompoundDrawables()[2].setTint(color);
        binding.titleText.getCompoundDrawables()[2].setTint(color);
        binding.footerText.getCompoundDrawables()[2].setTint(color);
        binding.captionText.getCompoundDrawables()[2].setTint(color);
        binding.labelText.getCompoundDrawables()[2].setTint(color);

        binding.emptyLayout.emptyText.setTextColor(color);
        binding.emptyLayout.firstIcon.setColorFilter(color);
        binding.emptyLayout.secondIcon.setColorFilter(color);
        binding.emptyLayout.thirdIcon.setColorFilter(color);
        binding.emptyLayout.fourthIcon.setColorFilter(color);
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // Only the theme's first color is read, so the other theme colors do not affect this
        // layout.
        int firstColor = Color.parseColor(event.theme.getFirstColor());

        // A new builder is made for the shape image view on each theme event. The paths start,
        // center and end are looked up by name and must exist in that drawable.
        ShapeBuilder shapeBuilder = new ShapeBuilder(context, R.drawable.ic_footer_shape_image, binding.shapeImage);

        // Recolor the named paths of the footer shape drawable
        shapeBuilder.findPath("start").fillColor = firstColor;
        // Center is set to 70% opacity and end to 50%, so the paths share one hue at falling
        // strengths; start keeps whatever alpha it already has.
        VectorShape.ShapePath center = shapeBuilder.findPath("center");
        center.fillColor = firstColor;
        center.fillAlpha = 0.7f;
        VectorShape.ShapePath end = shapeBuilder.findPath("end");
        end.fillColor = firstColor;
        end.fillAlpha = 0.5f;

        // Redraws the image so the changed path colors appear.
        binding.shapeImage.invalidate();

        // The color bar takes the same color with no alpha change.
        binding.colorBar.setBackgroundColor(firstColor);

    }

    @Subscribe
    public void getMessage(ContentEvent event) {
        content = event.content;

        // Blank means null or whitespace only. A blank top field hides both its text and its
        // separator; non-blank fields are shown by updateVisibility at the end.
        if (content.name == null || content.name.trim().isEmpty()) {
            binding.subtitleText.setText("");
            // For the top fields (name, phone, email) the separator is hidden together with the
            // text, while topRow itself is left unchanged here.
            binding.subtitleSeparator.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.subtitleText.setText(content.name);
        }

        if (content.phone == null || content.phone.trim().isEmpty()) {
            binding.titleText.setText("");
            binding.titleSeparator.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(content.phone);
        }

        if (content.email == null || content.email.trim().isEmpty()) {
            binding.footerText.setText("");
            binding.footerSeparator.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
        } else {
            binding.footerText.setText(content.email);
        }

        if (content.website == null || content.website.trim().isEmpty()) {
            binding.captionText.setText("");
            binding.captionText.setVisibility(View.GONE);
            binding.captionSeparator.setVisibility(View.GONE);
        } else {
            binding.captionText.setText(content.website);
        }
        if (content.address == null || content.address.trim().isEmpty()) {
            binding.labelText.setText("");
            // A blank address hides the whole bottom row even when the website is filled.
            // updateVisibility shows the row again if the website is enabled and non-blank.
            binding.bottomRow.setVisibility(View.GONE);
            binding.labelText.setVisibility(View.GONE);
            binding.labelSeparator.setVisibility(View.GONE);
        } else {
            binding.labelText.setText(content.address);
        }

        // Uses the flags from the last refresh; updateVisibility below overwrites this outcome
        // anyway.
        if (visibility != null) {
            if (!visibility.showName && !visibility.showPhone && !visibility.showEmail && !visibility.showWeb && !visibility.showAddress) {
                setEmptyState(0);
            } else {
                binding.emptyLayout.emptyView.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        // Runs last, so the stored flags decide the final state. With showPhone true and a
        // non-blank phone, titleText and its separator become visible again even if an earlier
        // event hid them.
        updateVisibility();
    }

    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // Toggles the views of one field chosen by event.position: 0 name, 1 phone, 2 address, 3
        // email, 4 website. Positions 0, 1 and 3 switch a text with its separator. Any other
        // position changes no field but still recomputes both rows and the empty state.
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.subtitleSeparator.setVisibility(View.VISIBLE);
                    binding.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    binding.subtitleSeparator.setVisibility(View.GONE);
                    binding.subtitleText.setVisibility(View.GONE);

                }
                break;
            case 1:
                if (event.visible) {
                    binding.titleSeparator.setVisibility(View.VISIBLE);
                    binding.titleText.setVisibility(View.VISIBLE);
                } else {
                    binding.titleSeparator.setVisibility(View.GONE);
                    binding.titleText.setVisibility(View.GONE);

                }
                break;
            case 2:
                if (event.visible) {
                    binding.bottomRow.setVisibility(View.VISIBLE);
                    binding.labelText.setVisibility(View.VISIBLE);
                    binding.labelSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.bottomRow.setVisibility(View.GONE);
                    binding.labelText.setVisibility(View.GONE);
                    binding.labelSeparator.setVisibility(View.GONE);

                }
                break;
            case 3:
                if (event.visible) {
                    binding.footerSeparator.setVisibility(View.VISIBLE);
                    binding.footerText.setVisibility(View.VISIBLE);
                } else {
                    binding.footerSeparator.setVisibility(View.GONE);
                    binding.footerText.setVisibility(View.GONE);

                }
                break;
            case 4:
                if (event.visible) {
                    binding.bottomRow.setVisibility(View.VISIBLE);
                    binding.captionText.setVisibility(View.VISIBLE);
                    binding.captionSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.bottomRow.setVisibility(View.GONE);
                    binding.captionText.setVisibility(View.GONE);
                    binding.captionSeparator.setVisibility(View.GONE);
                }
                break;
        }

        // The top row shows if any of the three top separators is visible, and each separator is
        // switched together with its text. Example: hiding position 0 while titleSeparator is
        // VISIBLE keeps topRow visible.
        if (binding.subtitleSeparator.getVisibility() != View.VISIBLE && binding.titleSeparator.getVisibility() != View.VISIBLE
                && binding.footerSeparator.getVisibility() != View.VISIBLE) {
            binding.topRow.setVisibility(View.GONE);
        } else
            binding.topRow.setVisibility(View.VISIBLE);

        // The bottom row shows if the address or the website is visible. Example: position 4 with
        // visible false while labelText is VISIBLE hides bottomRow inside the case, then this
        // check shows it again.
        if (binding.labelText.getVisibility() != View.VISIBLE && binding.captionText.getVisibility() != View.VISIBLE) {
            binding.bottomRow.setVisibility(View.GONE);
        } else
            binding.bottomRow.setVisibility(View.VISIBLE);
        // The sender's state chooses placeholder or content; it does not depend on which fields
        // are visible now.
        setEmptyState(event.state);
    }

    /**
     * 0 shows the placeholder and hides the content; any other value, such as 1 or -1, does the
     * reverse.
     */
    public final void setEmptyState(int state) {
        if (state == 0) {
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ever makes views visible and never hides them, so hiding is left to the content and
     * visibility handlers. It reads the stored flags on each call and keeps them in visibility.
     */
    public void updateVisibility() {

        visibility = database.getSelectedOptionDao().getVisibility();

        // With no stored flags or no content, the placeholder is shown and no field changes.
        if ((content != null) && (visibility != null)) {

            // An enabled, non-blank top field shows its separator along with the text; topRow is
            // not touched by this method.
            if (visibility.showName) {

                if ((content.name != null) && !content.name.trim().isEmpty()) {
                    binding.subtitleSeparator.setVisibility(View.VISIBLE);
                    binding.subtitleText.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showPhone) {
                if ((content.phone != null) && !content.phone.trim().isEmpty()) {
                    binding.titleSeparator.setVisibility(View.VISIBLE);
                    binding.titleText.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showEmail) {
                if ((content.email != null) && !content.email.trim().isEmpty()) {
                    binding.footerSeparator.setVisibility(View.VISIBLE);
                    binding.footerText.setVisibility(View.VISIBLE);
                }
            }

            // Website and address both show the shared bottom row, so either one alone brings it
            // back.
            if (visibility.showWeb) {
                if ((content.website != null) && !content.website.trim().isEmpty()) {
                    binding.bottomRow.setVisibility(View.VISIBLE);
                    binding.captionText.setVisibility(View.VISIBLE);
                    binding.captionSeparator.setVisibility(View.VISIBLE);
                }
            }

            if (visibility.showAddress) {
                if ((content.address != null) && !content.address.trim().isEmpty()) {
                    binding.bottomRow.setVisibility(View.VISIBLE);
                    binding.labelText.setVisibility(View.VISIBLE);
                    binding.labelSeparator.setVisibility(View.VISIBLE);
                }
            }

            // The placeholder shows when each field is disabled or blank. Example: showPhone true
            // with a null phone and the other four flags false makes every term true, so
            // setEmptyState(0) runs.
            if ((!visibility.showName || (content.name == null || content.name.trim().isEmpty()))
                    && (!visibility.showPhone || (content.phone == null || content.phone.trim().isEmpty()))
                    && (!visibility.showEmail || (content.email == null || content.email.trim().isEmpty()))
                    && (!visibility.showWeb || (content.website == null || content.website.trim().isEmpty()))
                    && (!visibility.showAddress || (content.address == null || content.address.trim().isEmpty()))) {
                setEmptyState(0);
            } else {
                // Same outcome as setEmptyState with a nonzero state.
                binding.emptyLayout.emptyView.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            setEmptyState(0);
        }
    }
}
