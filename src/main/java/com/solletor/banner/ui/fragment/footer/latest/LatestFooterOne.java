/*
 * Shows a footer of five contact fields, each text backed by its own background view and grouped
 * into a title, a middle row and a bottom row, and keeps it in step with events on the shared Otto
 * bus. onCreateView registers on the bus, loads the selected profile (or blank strings), writes
 * the texts and calls updateVisibility, which shows enabled, non-blank fields or the empty-state
 * placeholder. The @Subscribe handlers recolour text and icons (ColorEvent), tint the background
 * views (ThemeColorEvent), replace the content (ContentEvent) and toggle one field by position
 * (VisibilityEvent).
 */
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

import databinding.LatestFooterOneBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ThemeColorEvent;
import l4.ContentEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

public class LatestFooterOne extends Fragment {
    /**
     * Set in onCreateView and written by updateVisibility and every handler.
     */
    public LatestFooterOneBinding binding;
    /**
     * Source of the selected profile and of the per-field show flags.
     */
    public DigitalBannerRoom database;
    /**
     * Starts empty so the no-profile branch can fill it with blank strings; replaced by the stored
     * profile or by each ContentEvent.
     */
    public FooterContent content = new FooterContent();
    /**
     * Reloaded on each updateVisibility call and may be null, which updateVisibility and the
     * ContentEvent handler check.
     */
    public FooterVisibility visibility;

    public LatestFooterOne() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // This registration is undone in onDestroyView(). Every handler below writes through binding, so they
        // rely on it being set.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_one, container, false);
        database = DigitalBannerRoom.getDatabase(getContext());
        // With no selected profile all five fields become "", so updateVisibility finds nothing to
        // show and ends on the placeholder.
        if (database.getProfileDao().getSelectedProfile() != null) {
            content = database.getProfileDao().getSelectedProfile();
        } else {
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }
        // Only a default; updateVisibility replaces it with the stored flags.
        visibility = new FooterVisibility();
        // Mapping: phone to subtitleText, name to titleText, address to footnoteText, email to
        // captionText, website to labelText; null is written as "".
        if (content.phone != null) {
            binding.subtitleText.setText(content.phone);
        } else {
            binding.subtitleText.setText("");
        }
        if (content.name != null) {
            binding.titleText.setText(content.name);
        } else {
            binding.titleText.setText("");
        }

        if (content.address != null) {
            binding.footnoteText.setText(content.address);
        } else {
            binding.footnoteText.setText("");
        }

        if (content.email != null) {
            binding.captionText.setText(content.email);
        } else {
            binding.captionText.setText("");
        }

        if (content.website != null) {
            binding.labelText.setText(content.website);
        } else {
            binding.labelText.setText("");
        }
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
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // any view changes.
        int color = Color.parseColor(event.color);
        binding.titleText.setTextColor(color);
        binding.subtitleText.setTextColor(color);
        binding.captionText.setTextColor(color);
        binding.labelText.setTextColor(color);
        binding.footnoteText.setTextColor(color);
        // Index 0 is the left compound drawable; each text view must have one, as a null entry
        // would throw NullPointerException.
        binding.titleText.getCompoundDrawables()[0].setTint(color);
        binding.subtitleText.getCompoundDrawables()[0].setTint(color);
        binding.captionText.getCompoundDrawables()[0].setTint(color);
        binding.labelText.getCompoundDrawables()[0].setTint(color);
        binding.footnoteText.getCompoundDrawables()[0].setTint(color);
        // The placeholder's message and icons take the same colour as the footer text.
        binding.emptyState.messageText.setTextColor(color);
        binding.emptyState.firstIcon.setColorFilter(color);
        binding.emptyState.secondIcon.setColorFilter(color);
        binding.emptyState.thirdIcon.setColorFilter(color);
        binding.emptyState.fourthIcon.setColorFilter(color);
    }

    /**
     * Reloads the flags and, for each field whose flag is on and whose value is non-blank after
     * trim, turns on its text, its background and its row; it never hides anything. Phone and
     * email share middleRow, website and address share bottomRow, so either field of a pair
     * switches its row on.
     */
    public void updateVisibility() {
        visibility = database.getSelectedOptionDao().getVisibility();
        if (content != null && visibility != null) {


            if (visibility.showName && content.name != null && !content.name.trim().isEmpty()) {
                binding.titleBackground.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
            }

            if (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) {
                binding.middleRow.setVisibility(View.VISIBLE);
                binding.subtitleBackground.setVisibility(View.VISIBLE);
                binding.subtitleText.setVisibility(View.VISIBLE);
            }

            if (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) {
                binding.middleRow.setVisibility(View.VISIBLE);
                binding.captionBackground.setVisibility(View.VISIBLE);
                binding.captionText.setVisibility(View.VISIBLE);
            }

            if (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) {
                binding.bottomRow.setVisibility(View.VISIBLE);
                binding.labelBackground.setVisibility(View.VISIBLE);
                binding.labelText.setVisibility(View.VISIBLE);
            }
            if (visibility.showAddress && content.address != null && !content.address.trim().isEmpty()) {
                binding.bottomRow.setVisibility(View.VISIBLE);
                binding.footnoteBackground.setVisibility(View.VISIBLE);
                binding.footnoteText.setVisibility(View.VISIBLE);
            }

            // Only when none of the five checks passes is the placeholder shown; one passing field
            // is enough to show the content.
            if (
                    !(visibility.showName && content.name != null && !content.name.trim().isEmpty()) &&
                            !(visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) &&
                            !(visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) &&
                            !(visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) &&
                            !(visibility.showAddress && content.address != null && !content.address.trim().isEmpty())
            ) {
                setEmptyState(0);
            } else {
                binding.emptyState.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A null content or flag set also ends on the placeholder.
            setEmptyState(0);
        }
    }

    // 0 shows the empty-state placeholder, any other value shows the content
    public final void setEmptyState(int state) {
        if (state == 0) {
            binding.emptyState.container.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyState.container.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // Only tints backgrounds: the first colour goes to the title, label and footnote
        // backgrounds, the second to the subtitle and caption backgrounds, the third to the whole
        // content layout; text colours are left to ColorEvent.
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());
        int thirdColor = Color.parseColor(event.theme.getThreadColor());

        binding.titleBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.subtitleBackground.setBackgroundTintList(ColorStateList.valueOf(secondColor));
        binding.captionBackground.setBackgroundTintList(ColorStateList.valueOf(secondColor));
        binding.labelBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.footnoteBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.contentLayout.setBackgroundTintList(ColorStateList.valueOf(thirdColor));
    }

    @Subscribe
    public void getMessage(ContentEvent event) {
        // event.content must be non-null, because every field is dereferenced below.
        content = event.content;

        // A blank field is cleared and hidden here; name, website and address hide their
        // background too, while phone and email hide only their text. Non-blank fields are shown
        // later by updateVisibility if their flag is on.
        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.titleText.setText(content.name);
        } else {
            binding.titleText.setText("");
            binding.titleBackground.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        }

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

        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.labelText.setText(content.website);
        } else {
            binding.labelText.setText("");
            binding.labelBackground.setVisibility(View.GONE);
            binding.labelText.setVisibility(View.GONE);
        }

        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.footnoteText.setText(content.address);
        } else {
            binding.footnoteText.setText("");
            binding.footnoteBackground.setVisibility(View.GONE);
            binding.footnoteText.setVisibility(View.GONE);
        }

        // Uses the flags from the previous updateVisibility; the call below sets the placeholder
        // or the content in every branch, so its result is what remains.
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
        // Positions map to fields: 0 name with its background, 1 phone, 2 address with its
        // background, 3 email, 4 website with its background; other positions change no field
        // view.
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.titleBackground.setVisibility(View.VISIBLE);
                    binding.titleText.setVisibility(View.VISIBLE);
                    
                } else {
                    binding.titleBackground.setVisibility(View.GONE);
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
                    binding.footnoteBackground.setVisibility(View.VISIBLE);
                    binding.footnoteText.setVisibility(View.VISIBLE);
                } else {
                    binding.footnoteBackground.setVisibility(View.GONE);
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
                    binding.labelBackground.setVisibility(View.VISIBLE);
                    binding.labelText.setVisibility(View.VISIBLE);
                } else {
                    binding.labelBackground.setVisibility(View.GONE);
                    binding.labelText.setVisibility(View.GONE);
                }
                break;
        }

        // Keeps the title background in step with the title text whatever position the event
        // named.
        if (binding.titleText.getVisibility() == View.VISIBLE) {
            binding.titleBackground.setVisibility(View.VISIBLE);
        }else {
            binding.titleBackground.setVisibility(View.GONE);
        }

        // The middle row stays visible while either child is: hiding position 1 with the caption
        // still visible keeps the row.
        if (binding.subtitleText.getVisibility() == View.VISIBLE||binding.captionText.getVisibility() == View.VISIBLE) {
            binding.middleRow.setVisibility(View.VISIBLE);
        } else {
            binding.middleRow.setVisibility(View.GONE);
        }

        // The bottom row follows the label and footnote backgrounds, which cases 2 and 4 toggle
        // together with their texts.
        if (binding.labelBackground.getVisibility() == View.VISIBLE||binding.footnoteBackground.getVisibility() == View.VISIBLE) {
            binding.bottomRow.setVisibility(View.VISIBLE);
        } else {
            binding.bottomRow.setVisibility(View.GONE);
        }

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
