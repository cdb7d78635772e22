/*
 * Shows five contact fields (phone, name, address, email, website) from the selected stored
 * profile in a footer layout, and keeps that view in step with events on the shared bus.
 * onCreateView registers with the bus, fills the texts, then calls updateVisibility, which reads
 * the stored flags and shows each field that is both enabled and non-blank, or the placeholder if
 * none is. The handlers recolor texts and backgrounds, replace the content, or toggle one field by
 * position. The content handler and updateVisibility share the content and visibility fields, and
 * every handler writes through the binding set in onCreateView.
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

import databinding.LatestFooterTwoBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

public class LatestFooterTwo extends Fragment {

    /**
     * Assigned in onCreateView; every handler writes through it, so none of them can do its work
     * before that method has run.
     */
    public LatestFooterTwoBinding binding;
    /**
     * The profile on screen, replaced by the stored row in onCreateView or by the one each
     * ContentEvent carries, and read by updateVisibility.
     */
    public FooterContent content = new FooterContent();
    public DigitalBannerRoom database;
    /**
     * The flags last read by updateVisibility; null when nothing is stored, and in that case the
     * placeholder is shown.
     */
    public FooterVisibility visibility;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Paired with the unregister in onDestroyView, so the handlers only receive events while a
        // view from this method exists.
        BusProvider.getBus().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_two, container, false);
        // Kept because updateVisibility queries it again for the stored flags on every call.
        database = DigitalBannerRoom.getDatabase(getContext());

        // With no stored row, every field becomes "". The null checks below then pass, and
        // updateVisibility treats every field as blank, so the placeholder shows.
        content = new FooterContent();
        // The selected profile is queried twice here; the result of the second query is the one
        // kept.
        if (database.getProfileDao().getSelectedProfile() != null) {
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
     * Applies one color to all five texts, their left icons, and the placeholder's text and four
     * icons. event.color must be a format Color.parseColor accepts, such as "#FF0000"; otherwise
     * it throws before any view changes.
     */
    @Subscribe
    public void getMessage(ColorEvent event) {
        int color = Color.parseColor(event.color);

        binding.subtitleText.setTextColor(color);
        binding.footerText.setTextColor(color);
        binding.titleText.setTextColor(color);
        binding.labelText.setTextColor(color);
        binding.captionText.setTextColor(color);

        // Index 0 is the left drawable, and the tint is set on it directly, so the layout must
        // give each of these texts one.
        binding.subtitleText.getCompoundDrawables()[0].setTint(color);
        binding.footerText.getCompoundDrawables()[0].setTint(color);
        binding.titleText.getCompoundDrawables()[0].setTint(color);
        binding.labelText.getCompoundDrawables()[0].setTint(color);
        binding.captionText.getCompoundDrawables()[0].setTint(color);

        binding.emptyLayout.emptyText.setTextColor(color);
        binding.emptyLayout.firstIcon.setColorFilter(color);
        binding.emptyLayout.secondIcon.setColorFilter(color);
        binding.emptyLayout.thirdIcon.setColorFilter(color);
        binding.emptyLayout.fourthIcon.setColorFilter(color);
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // firstColor goes to the primary background and the title text. secondColor goes to the other texts
        // and the title background. thirdColor goes to the accent background and the bottom row. Any
        // string that cannot be parsed throws before any view changes.
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());
        int thirdColor = Color.parseColor(event.theme.getThreadColor());


        // Tint lists recolor the views' existing background drawables and keep their shapes.
        binding.primaryBackground.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.accentBackground.setBackgroundTintList(ColorStateList.valueOf(thirdColor));

        binding.labelText.setTextColor(secondColor);
        binding.captionText.setTextColor(secondColor);

        binding.labelText.getCompoundDrawables()[0].setTint(secondColor);
        binding.captionText.getCompoundDrawables()[0].setTint(secondColor);

        binding.titleText.setBackgroundTintList(ColorStateList.valueOf(secondColor));

        binding.titleText.setTextColor(firstColor);
        binding.titleText.getCompoundDrawables()[0].setTint(firstColor);

        binding.subtitleText.setTextColor(secondColor);
        binding.footerText.setTextColor(secondColor);


        binding.subtitleText.getCompoundDrawables()[0].setTint(secondColor);
        binding.footerText.getCompoundDrawables()[0].setTint(secondColor);
        // setBackgroundColor replaces the bottom row's background with a plain color instead of
        // tinting it.
        binding.bottomRow.setBackgroundColor(thirdColor);

    }

    @Subscribe
    public void getMessage(ContentEvent event) {
        // Blank means null or whitespace only, so "  " hides its field. This handler only hides
        // fields; showing non-blank ones is left to updateVisibility at the end.
        content = event.content;

        // A blank field is emptied and hidden here. A non-blank field only gets its new text and
        // keeps its current visibility until updateVisibility runs.
        if (content.name == null || content.name.trim().isEmpty()) {
            binding.subtitleText.setText("");
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.subtitleText.setText(content.name);
        }

        if (content.phone == null || content.phone.trim().isEmpty()) {
            binding.titleText.setText("");
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(content.phone);
        }

        if (content.email == null || content.email.trim().isEmpty()) {
            binding.footerText.setText("");
            binding.footerText.setVisibility(View.GONE);
        } else {
            binding.footerText.setText(content.email);
        }

        if (content.website == null || content.website.trim().isEmpty()) {
            binding.captionText.setText("");
            binding.captionText.setVisibility(View.GONE);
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

        // Runs last, so the stored flags decide the final state. With showName true and a
        // non-blank name, subtitleText becomes visible again even if an earlier VisibilityEvent
        // hid it.
        updateVisibility();

    }

    /**
     * Toggles the views of one field chosen by event.position: 0 name, 1 phone, 2 address, 3
     * email, 4 website. Any other position changes no field but still recomputes the bottom row
     * and the empty state.
     */
    @Subscribe
    public void getMessage(VisibilityEvent event) {
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    binding.subtitleText.setVisibility(View.GONE);

                }
                break;
            case 1:
                if (event.visible) {
                    binding.titleText.setVisibility(View.VISIBLE);
                } else {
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
                    binding.footerText.setVisibility(View.VISIBLE);
                } else {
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

        // The bottom row shows if the address or the website is visible. Example: position 2 with
        // visible false while captionText is VISIBLE hides bottomRow inside the case, then this
        // check shows it again.
        if (binding.labelText.getVisibility() != View.VISIBLE &&
                binding.captionText.getVisibility() != View.VISIBLE) {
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

            if (visibility.showName) {

                if ((content.name != null) && !content.name.trim().isEmpty())
                    binding.subtitleText.setVisibility(View.VISIBLE);
            }

            if (visibility.showPhone) {
                if ((content.phone != null) && !content.phone.trim().isEmpty())
                    binding.titleText.setVisibility(View.VISIBLE);
            }
            if (visibility.showEmail) {
                if ((content.email != null) && !content.email.trim().isEmpty())
                    binding.footerText.setVisibility(View.VISIBLE);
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

            // The placeholder shows when each field is disabled or blank. Example: showName true
            // with name "  " and the other four flags false makes every term true, so
            // setEmptyState(0) runs.
            if ((!visibility.showName || (content.name == null || content.name.trim().isEmpty()))
                    && (!visibility.showPhone || (content.phone == null || content.phone.trim().isEmpty()))
                    && (!visibility.showEmail || (content.email == null || content.email.trim().isEmpty()))
                    && (!visibility.showWeb || (content.website == null || content.website.trim().isEmpty()))
                    && (!visibility.showAddress || (content.address == null || content.address.trim().isEmpty()))) {
                setEmptyState(0);
            } else {
                binding.emptyLayout.emptyView.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            setEmptyState(0);
        }
    }
}
