/*
 * Shows a footer with five contact fields (name, phone, address, email and website), each inside
 * its own row container in a data-bound layout. onCreateView registers with the bus, reads the
 * selected profile and the stored options from the Room database, fills in the texts, and then
 * calls updateVisibility. updateVisibility shows the rows whose option is on and whose text is
 * non-blank, and chooses between the placeholder and the actual content. After that, the four
 * getMessage handlers react to bus events: a theme recolors the shape, texts and bars; one color
 * recolors everything; new content refills the texts; and a visibility event toggles one row.
 * Events arrive only while registered, from onCreateView until onDestroyView, and every handler
 * dereferences binding.
 */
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

import databinding.LatestFooterNineBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

import t3.ShapeBuilder;
import t3.VectorShape;

public class LatestFooterNine extends Fragment {
    /**
     * Set in onCreateView and used by every handler and by setEmptyState.
     */
    public LatestFooterNineBinding binding;
    public Context context;
    /**
     * Starts as an empty instance so onCreateView can blank its fields when no profile is stored.
     * It is later replaced by the stored profile or by each ContentEvent's content.
     */
    public FooterContent content = new FooterContent();
    public DigitalBannerRoom database;
    /**
     * Holds the options last read by updateVisibility. It is null when none are stored, which is
     * why the ContentEvent handler checks it before reading flags.
     */
    public FooterVisibility visibility;

    /**
     * Inflates the layout, loads stored content and settings, and returns the root view. The
     * getMessage handlers and updateVisibility depend on binding and database being set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister(this) call in onDestroyView on the same bus.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_nine, container, false);

        context = getContext();
        database = DigitalBannerRoom.getDatabase(context);

        // The DAO is queried twice, once for the null test and once for the value that is kept.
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

        // updateVisibility below replaces this with the stored settings. A null result leads to
        // the placeholder.
        visibility = new FooterVisibility();

        // A null field clears the view. Visibility is left to updateVisibility.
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
     * Spreads three theme colors over the layout. The first goes to the address1 row background
     * and the description text and icon. The second goes to the shape and to the company name,
     * email and website. The third goes to the bottom bar and the address1 text and icon.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each theme
     * getter must return a valid color string.
     */
    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());
        int thirdColor = Color.parseColor(event.theme.getThreadColor());

        binding.rowAddress1.setBackgroundColor(firstColor);
        binding.footerBottomBar.setBackgroundColor(thirdColor);

        // Paths are found by name in this drawable. "left_right" gets the second color at half
        // alpha, so it appears lighter than "center", which gets the same color at the alpha it
        // already has.
        ShapeBuilder shapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_nine_top, binding.latestFooterNineRelatedShape);
        shapeBuilder.findPath("center").fillColor = secondColor;
        VectorShape.ShapePath leftRightShape = shapeBuilder.findPath("left_right");
        leftRightShape.fillColor = secondColor;
        leftRightShape.fillAlpha = 0.5F;

        binding.activityFutureFooterDescription.setTextColor(firstColor);
        binding.activityFutureFooterCompanyName.setTextColor(secondColor);
        binding.activityFutureFooterAddress2.setTextColor(secondColor);
        binding.activityFutureFooterAddress3.setTextColor(secondColor);
        binding.activityFutureFooterAddress1.setTextColor(thirdColor);

        // Index 0 of getCompoundDrawables is the left drawable. Each of these text views must have
        // one, because setTint is called on it directly.
        binding.activityFutureFooterDescription.getCompoundDrawables()[0].setTint(firstColor);
        binding.activityFutureFooterCompanyName.getCompoundDrawables()[0].setTint(secondColor);
        binding.activityFutureFooterAddress2.getCompoundDrawables()[0].setTint(secondColor);
        binding.activityFutureFooterAddress3.getCompoundDrawables()[0].setTint(secondColor);
        binding.activityFutureFooterAddress1.getCompoundDrawables()[0].setTint(thirdColor);
    }

    /**
     * Applies one color to all five texts and their left icons, and also to the placeholder's
     * title and four icons, so the view looks the same whether the placeholder or the content is
     * showing. It overwrites any per-field colors set by a theme event.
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
        binding.latestFooterNineContent.latestFooterTitle.setTextColor(color);

        binding.latestFooterNineContent.latestFooterIconOne.setColorFilter(color);
        binding.latestFooterNineContent.latestFooterIconTwo.setColorFilter(color);
        binding.latestFooterNineContent.latestFooterIconThree.setColorFilter(color);
        binding.latestFooterNineContent.latestFooterIconFour.setColorFilter(color);
    }

    /**
     * Replaces the content with event.content, which must be non-null because it is read at once. A
     * blank or whitespace-only field clears its text and hides its row container. A filled field
     * is shown only by updateVisibility, when its setting allows.
     */
    @Subscribe
    public void getMessage(ContentEvent event) {
        content = event.content;

        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.activityFutureFooterDescription.setText(content.name);
        } else {
            binding.activityFutureFooterDescription.setText("");
            // Hiding the row container rather than the text view also removes the row's icon and
            // spacing.
            binding.rowDescription.setVisibility(View.GONE);
        }

        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.activityFutureFooterCompanyName.setText(content.phone);
        } else {
            binding.activityFutureFooterCompanyName.setText("");
            binding.rowCompanyName.setVisibility(View.GONE);
        }

        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.activityFutureFooterAddress2.setText(content.email);
        } else {
            binding.activityFutureFooterAddress2.setText("");
            binding.rowAddress2.setVisibility(View.GONE);
        }

        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.activityFutureFooterAddress3.setText(content.website);
        } else {
            binding.activityFutureFooterAddress3.setText("");
            binding.rowAddress3.setVisibility(View.GONE);
        }

        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.activityFutureFooterAddress1.setText(content.address);
        } else {
            binding.activityFutureFooterAddress1.setText("");
            binding.rowAddress1.setVisibility(View.GONE);
        }

        // This choice looks only at the settings flags. updateVisibility below decides again with
        // the content included, and its outcome is the one that stays.
        if (visibility != null) {
            if (visibility.showName || visibility.showPhone || visibility.showAddress || visibility.showEmail || visibility.showWeb) {
                binding.latestFooterNineContent.contentPlaceholderRoot.setVisibility(View.GONE);
                binding.actualContent.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(View.VISIBLE);
            }
        }

        // updateVisibility only ever makes rows VISIBLE and never hides them, so rows hidden above
        // stay hidden unless both the option and the text allow them. Example: email "" hides
        // rowAddress2 here, and with showEmail on it stays GONE because the text is blank.
        updateVisibility();
    }

    /**
     * Shows or hides one field by position: 0 description, 1 company name, 2 address1, 3 address2, 4
     * address3. Each position toggles its row container.
     * The text is not checked, so a blank field can be made visible.
     */
    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // Positions outside 0 to 4 change no row, but setEmptyState below still runs with
        // event.state.
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.rowDescription.setVisibility(View.VISIBLE);
                } else {
                    binding.rowDescription.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (event.visible) {
                    binding.rowCompanyName.setVisibility(View.VISIBLE);
                } else {
                    binding.rowCompanyName.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (event.visible) {
                    binding.rowAddress1.setVisibility(View.VISIBLE);
                } else {
                    binding.rowAddress1.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.rowAddress2.setVisibility(View.VISIBLE);
                } else {
                    binding.rowAddress2.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (event.visible) {
                    binding.rowAddress3.setVisibility(View.VISIBLE);
                } else {
                    binding.rowAddress3.setVisibility(View.GONE);
                }
                break;
        }

        if (binding.rowAddress1.getVisibility() == View.VISIBLE) {
            binding.rowAddress1.setVisibility(View.VISIBLE);
        } else {
            binding.rowAddress1.setVisibility(View.GONE);
        }

        // Runs after the toggle whether or not any row is still visible. View.VISIBLE shows the
        // placeholder and any other value shows the content, so hiding the last row can still
        // leave an empty content area.
        setEmptyState(event.state);
    }

    /**
     * Reloads the options from the DAO on every call. A row is shown when its option is on and its
     * text has at least one non-whitespace character. The content then replaces the placeholder if
     * at least one field passes both tests. Example: showName on with name "A", and showPhone on
     * with phone "  ", makes rowDescription visible, leaves rowCompanyName as it was, and shows
     * the content.
     */
    public void updateVisibility() {
        // Stored in the field so the next ContentEvent handler decides its first placeholder
        // choice with the latest options.
        visibility = database.getSelectedOptionDao().getVisibility();

        if (content != null && visibility != null) {
            if (visibility.showName) {
                if (content.name != null && !content.name.trim().isEmpty()) {
                    binding.rowDescription.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showPhone) {
                if (content.phone != null && !content.phone.trim().isEmpty()) {
                    binding.rowCompanyName.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showEmail) {
                if (content.email != null && !content.email.trim().isEmpty()) {
                    binding.rowAddress2.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showWeb) {
                if (content.website != null && !content.website.trim().isEmpty()) {
                    binding.rowAddress3.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showAddress) {
                if (content.address != null && !content.address.trim().isEmpty()) {
                    binding.rowAddress1.setVisibility(View.VISIBLE);
                }
            }

            // && binds tighter than ||, so each line is one option-and-text pair, and any single
            // true pair is enough. Example: with every option off, the test is false and the
            // placeholder shows even if all five texts are filled.
            if (visibility.showName && content.name != null && !content.name.trim().isEmpty() ||
                    visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty() ||
                    visibility.showEmail && content.email != null && !content.email.trim().isEmpty() ||
                    visibility.showWeb && content.website != null && !content.website.trim().isEmpty() ||
                    visibility.showAddress && content.address != null && !content.address.trim().isEmpty()) {
                // Same effect as setEmptyState(View.GONE), written out directly.
                binding.latestFooterNineContent.contentPlaceholderRoot.setVisibility(View.GONE);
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
        // Only View.VISIBLE (0) selects the placeholder, so View.INVISIBLE and View.GONE both
        // select the content.
        if (placeholderVisibility == View.VISIBLE) {
            binding.latestFooterNineContent.contentPlaceholderRoot.setVisibility(View.VISIBLE);
            binding.actualContent.setVisibility(View.GONE);
        } else {
            binding.latestFooterNineContent.contentPlaceholderRoot.setVisibility(View.GONE);
            binding.actualContent.setVisibility(View.VISIBLE);
        }
    }
}
