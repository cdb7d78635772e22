package com.solletor.banner.ui.fragment.footer.latest;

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

import databinding.LatestFooterFourteenBinding;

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
 * Footer layout fourteen. onCreateView fills the fields from the stored footer content. After that, the
 * getMessage handlers below keep them in step with events from BusProvider's bus.
 */
public class LatestFooterFourteen extends Fragment {
    public LatestFooterFourteenBinding binding;
    public Context context;
    public FooterContent content = new FooterContent();
    public DigitalBannerRoom database;
    public FooterVisibility visibility;

    /**
     * Inflates the layout, loads stored content and settings, and returns the root view. Every
     * getMessage handler and updateVisibility rely on the binding and database set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister(this) call in onDestroyView on the same bus.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_fourteen, container, false);

        context = getContext();
        database = DigitalBannerRoom.getDatabase(context);

        if (database.getProfileDao().getSelectedProfile() != null) {
            content = database.getProfileDao().getSelectedProfile();
        } else {
            // With no stored row, the default instance gets blank fields. updateVisibility treats
            // blank as absent, so the placeholder shows.
            content.name = "";
            content.phone = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }

        // updateVisibility below replaces this with the stored settings. If none are stored it
        // becomes null, and that also leads to the placeholder.
        visibility = new FooterVisibility();

        // A null field clears the view. Only text is set here; updateVisibility decides which
        // views show.
        if (content.name != null) {
            binding.activityFutureFooterDescription.setText(content.name);
        } else {
            binding.activityFutureFooterDescription.setText("");
        }

        if (content.phone != null) {
            binding.activityFutureFooterCompanyName.setText(content.phone);
        } else {
            binding.activityFutureFooterCompanyName.setText("");
        }

        if (content.address != null) {
            binding.activityFutureFooterAddress1.setText(content.address);
        } else {
            binding.activityFutureFooterAddress1.setText("");
        }

        if (content.email != null) {
            binding.activityFutureFooterAddress2.setText(content.email);
        } else {
            binding.activityFutureFooterAddress2.setText("");
        }

        if (content.website != null) {
            binding.activityFutureFooterAddress3.setText(content.website);
        } else {
            binding.activityFutureFooterAddress3.setText("");
        }

        // Must run after database and content are set, since it reads both.
        updateVisibility();

        return binding.getRoot();
    }

    /**
     * Calls unregister on the bus this instance was passed to with register in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {}

    /**
     * Applies the three theme colours to the two vector shapes. Color.parseColor throws
     * IllegalArgumentException for a string it cannot read, such as "blue-ish", so each getter
     * must return a form like "#RRGGBB".
     */
    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());
        int thirdColor = Color.parseColor(event.theme.getThreadColor());

        // Path names are looked up in ic_shape_n_f_fourteen and must match that drawable. The
        // first colour fills top, the second center, the third both bottom paths.
        ShapeBuilder shapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_fourteen, binding.activityLatestFooterFourteenShape);
        shapeBuilder.findPath("top").fillColor = firstColor;
        shapeBuilder.findPath("center").fillColor = secondColor;
        shapeBuilder.findPath("bottom").fillColor = thirdColor;
        VectorShape.ShapePath bottomShape = shapeBuilder.findPath("bottom_shape");
        bottomShape.fillColor = thirdColor;
        // Stroke as well as fill, so the outline of bottom_shape matches its body.
        bottomShape.strokeColor = thirdColor;

        ShapeBuilder cutShapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_fifteen, binding.latestFooterFourteenShapeCut);
        cutShapeBuilder.findPath("center").fillColor = secondColor;
        VectorShape.ShapePath cutShape = cutShapeBuilder.findPath("cut_shape");
        cutShape.fillColor = secondColor;
        // 0.5F draws cut_shape at half opacity, so it reads lighter than center although both use
        // the second colour.
        cutShape.fillAlpha = 0.5F;
    }

    /**
     * Sets one text colour for every field, its left drawable, and the placeholder's title and
     * four icons. getCompoundDrawables()[0] is the left drawable, which is null when unset, so
     * each field needs one in the layout.
     */
    @Subscribe
    public void getMessage(ColorEvent event) {
        int color = Color.parseColor(event.color);

        binding.activityFutureFooterDescription.setTextColor(color);
        binding.activityFutureFooterAddress2.setTextColor(color);
        binding.activityFutureFooterCompanyName.setTextColor(color);
        binding.activityFutureFooterAddress3.setTextColor(color);
        binding.activityFutureFooterAddress1.setTextColor(color);

        binding.activityFutureFooterDescription.getCompoundDrawables()[0].setTint(color);
        binding.activityFutureFooterCompanyName.getCompoundDrawables()[0].setTint(color);
        binding.activityFutureFooterAddress2.getCompoundDrawables()[0].setTint(color);
        binding.activityFutureFooterAddress1.getCompoundDrawables()[0].setTint(color);
        binding.activityFutureFooterAddress3.getCompoundDrawables()[0].setTint(color);
        binding.latestFooterFourteenContent.latestFooterTitle.setTextColor(color);

        binding.latestFooterFourteenContent.latestFooterIconOne.setColorFilter(color);
        binding.latestFooterFourteenContent.latestFooterIconTwo.setColorFilter(color);
        binding.latestFooterFourteenContent.latestFooterIconThree.setColorFilter(color);
        binding.latestFooterFourteenContent.latestFooterIconFour.setColorFilter(color);
    }

    /**
     * Replaces the content with event.content, which must be non-null because it is read at once.
     * Blank or whitespace-only fields are cleared and hidden. Filled fields get their text, but
     * only updateVisibility shows them, and only when their setting allows.
     */
    @Subscribe
    public void getMessage(ContentEvent event) {
        content = event.content;

        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.activityFutureFooterDescription.setText(content.name);
        } else {
            binding.activityFutureFooterDescription.setText("");
            binding.activityFutureFooterDescription.setVisibility(View.GONE);
        }

        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.activityFutureFooterCompanyName.setText(content.phone);
        } else {
            binding.activityFutureFooterCompanyName.setText("");
            binding.activityFutureFooterCompanyName.setVisibility(View.GONE);
        }

        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.activityFutureFooterAddress2.setText(content.email);
        } else {
            binding.activityFutureFooterAddress2.setText("");
            binding.activityFutureFooterAddress2.setVisibility(View.GONE);
        }

        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.activityFutureFooterAddress3.setText(content.website);
        } else {
            binding.activityFutureFooterAddress3.setText("");
            binding.activityFutureFooterAddress3.setVisibility(View.GONE);
        }

        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.activityFutureFooterAddress1.setText(content.address);
        } else {
            binding.activityFutureFooterAddress1.setText("");
            // A blank address1 hides the whole address row even when address3 is filled.
            // updateVisibility below shows the row again if address3 is set to show. Example:
            // address1 "", address3 "Suite 4" with showAddress3 on leaves the row visible at the
            // end.
            binding.rowAddress.setVisibility(View.GONE);
            binding.activityFutureFooterAddress1.setVisibility(View.GONE);
            binding.imageDivider.setVisibility(View.GONE);
        }

        // This choice looks only at the settings flags. updateVisibility below decides again with
        // the content included, and its outcome is the one that stays.
        if (visibility != null) {
            if (visibility.showName || visibility.showPhone || visibility.showAddress || visibility.showEmail || visibility.showWeb) {
                binding.latestFooterFourteenContent.contentPlaceholderRoot.setVisibility(View.GONE);
                binding.actualContent.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(View.VISIBLE);
            }
        }

        updateVisibility();
    }

    /**
     * Shows or hides one field by position: 0 description, 1 company name, 2 address1 with the first
     * divider, 3 address2, 4 address3 with the second divider. Other ids change no field. The text
     * is not checked, so a blank field can be made visible.
     */
    @Subscribe
    public void getMessage(VisibilityEvent event) {
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.activityFutureFooterDescription.setVisibility(View.VISIBLE);
                } else {
                    binding.activityFutureFooterDescription.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (event.visible) {
                    binding.activityFutureFooterCompanyName.setVisibility(View.VISIBLE);
                } else {
                    binding.activityFutureFooterCompanyName.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (event.visible) {
                    binding.rowAddress.setVisibility(View.VISIBLE);
                    binding.activityFutureFooterAddress1.setVisibility(View.VISIBLE);
                    binding.imageDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.rowAddress.setVisibility(View.GONE);
                    binding.activityFutureFooterAddress1.setVisibility(View.GONE);
                    binding.imageDivider.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.activityFutureFooterAddress2.setVisibility(View.VISIBLE);
                } else {
                    binding.activityFutureFooterAddress2.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (event.visible) {
                    binding.rowAddress.setVisibility(View.VISIBLE);
                    binding.activityFutureFooterAddress3.setVisibility(View.VISIBLE);
                    binding.imageDividerTwo.setVisibility(View.VISIBLE);
                } else {
                    binding.rowAddress.setVisibility(View.GONE);
                    binding.activityFutureFooterAddress3.setVisibility(View.GONE);
                    binding.imageDividerTwo.setVisibility(View.GONE);
                }
                break;
        }

        // The address row stays visible while either of its two entries is shown
        if (binding.activityFutureFooterAddress1.getVisibility() == View.VISIBLE || binding.activityFutureFooterAddress3.getVisibility() == View.VISIBLE) {
            binding.rowAddress.setVisibility(View.VISIBLE);
        } else {
            binding.rowAddress.setVisibility(View.GONE);
        }

        // Applied last, so it overrides any placeholder state left by the switch or an earlier
        // refresh.
        setEmptyState(event.state);
    }

    /**
     * Reloads the settings and shows every field whose setting is on and whose text is non-blank,
     * then chooses placeholder or content. It never hides a field; the event handlers do the
     * hiding.
     */
    public void updateVisibility() {
        visibility = database.getSelectedOptionDao().getVisibility();

        if (content != null && visibility != null) {
            if (visibility.showName) {
                if (content.name != null && !content.name.trim().isEmpty()) {
                    binding.activityFutureFooterDescription.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showPhone) {
                if (content.phone != null && !content.phone.trim().isEmpty()) {
                    binding.activityFutureFooterCompanyName.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showEmail) {
                if (content.email != null && !content.email.trim().isEmpty()) {
                    binding.activityFutureFooterAddress2.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showWeb) {
                if (content.website != null && !content.website.trim().isEmpty()) {
                    binding.rowAddress.setVisibility(View.VISIBLE);
                    binding.activityFutureFooterAddress3.setVisibility(View.VISIBLE);
                    binding.imageDividerTwo.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showAddress) {
                if (content.address != null && !content.address.trim().isEmpty()) {
                    binding.rowAddress.setVisibility(View.VISIBLE);
                    binding.activityFutureFooterAddress1.setVisibility(View.VISIBLE);
                    binding.imageDivider.setVisibility(View.VISIBLE);
                }
            }

            // Content shows when at least one field passes both checks above. Example:
            // showCompanyName on, companyName "   ", every other setting off gives the
            // placeholder.
            if (visibility.showName && content.name != null && !content.name.trim().isEmpty() ||
                    visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty() ||
                    visibility.showEmail && content.email != null && !content.email.trim().isEmpty() ||
                    visibility.showWeb && content.website != null && !content.website.trim().isEmpty() ||
                    visibility.showAddress && content.address != null && !content.address.trim().isEmpty()) {
                binding.latestFooterFourteenContent.contentPlaceholderRoot.setVisibility(View.GONE);
                binding.actualContent.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(View.VISIBLE);
            }
        } else {
            // Reached when no settings are stored or content is null.
            setEmptyState(View.VISIBLE);
        }
    }

    // 0 shows the placeholder, any other value shows the actual content
    public final void setEmptyState(int placeholderVisibility) {
        // The placeholder and the actual content are never both visible.
        if (placeholderVisibility == View.VISIBLE) {
            binding.latestFooterFourteenContent.contentPlaceholderRoot.setVisibility(View.VISIBLE);
            binding.actualContent.setVisibility(View.GONE);
        } else {
            binding.latestFooterFourteenContent.contentPlaceholderRoot.setVisibility(View.GONE);
            binding.actualContent.setVisibility(View.VISIBLE);
        }
    }
}
