/*
 * Renders a contact footer from the selected profile stored in the Room database and keeps it in
 * step with events posted on the shared Otto bus. onCreateView registers on the bus, inflates the
 * binding, fills the five text views and then calls updateVisibility, which reads the stored
 * visibility flags and switches between the content layout and the empty placeholder. While the
 * view lives, the four subscriber methods change colours, texts or single entries. onDestroyView
 * unregisters so the bus stops delivering to a destroyed binding. The fields binding, content and
 * visibility are the state all of these methods share.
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

import databinding.LatestFooterTenBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

import t3.ShapeBuilder;

/**
 * Footer with five info entries whose text, colours and visibility follow the events handled
 * below. The second entry shows the name, and the third and fifth entries share
 * secondRow.
 */
public class LatestFooterTen extends Fragment {

    /**
     * Set in onCreateView and used by every handler, so events must only arrive between
     * registration there and unregistration in onDestroyView.
     */
    public LatestFooterTenBinding binding;
    public Context context;

    public DigitalBannerRoom database;
    /**
     * Starts as an empty profile so the blank-string fallback in onCreateView has an object to
     * fill. It is later replaced by the stored profile or by a ContentEvent's content.
     */
    public FooterContent content = new FooterContent();
    /**
     * Holds the flags last loaded by updateVisibility. It is null when the DAO returns none, which
     * both updateVisibility and the ContentEvent handler check before reading it.
     */
    public FooterVisibility visibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registration comes before the binding exists, and it is paired with the unregister call
        // in onDestroyView.
        BusProvider.getBus().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_ten, container, false);

        context = getContext();
        database = DigitalBannerRoom.getDatabase(context);


        // With no selected profile, all five fields become empty strings. The null checks below
        // then set empty text, and updateVisibility finds every entry blank and shows the empty
        // state.
        if (database.getProfileDao().getSelectedProfile() != null) {

            content = database.getProfileDao().getSelectedProfile();

        } else {

            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }

        // This default is only a placeholder, because updateVisibility overwrites it with the
        // stored flags, which may be null.
        visibility = new FooterVisibility();

        // Only null is filtered here, so a blank string is still set as text. Deciding whether a
        // blank entry is shown is left to updateVisibility.
        if (content.phone != null) {

            binding.firstInfoText.setText(content.phone);

        } else {

            binding.firstInfoText.setText("");
        }

        if (content.name != null) {

            binding.secondInfoText.setText(content.name);

        } else {

            binding.secondInfoText.setText("");
        }

        if (content.address != null) {

            binding.thirdInfoText.setText(content.address);

        } else {

            binding.thirdInfoText.setText("");
        }


        if (content.email != null) {

            binding.fourthInfoText.setText(content.email);

        } else {

            binding.fourthInfoText.setText("");
        }

        if (content.website != null) {

            binding.fifthInfoText.setText(content.website);
        } else {

            binding.fifthInfoText.setText("");
        }


        // This has to run after content is filled in, since it reads the texts to decide which
        // entries to show.
        updateVisibility();

        return binding.getRoot();
    }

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
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException otherwise, so event.color must be in such a form.
        int color = Color.parseColor(event.color);
        binding.secondInfoText.setTextColor(color);
        binding.fourthInfoText.setTextColor(color);
        binding.firstInfoText.setTextColor(color);
        binding.fifthInfoText.setTextColor(color);
        binding.thirdInfoText.setTextColor(color);

        // Index 0 of getCompoundDrawables is the left drawable, so each info text must carry a
        // left drawable in the layout for these tints to apply.
        binding.secondInfoText.getCompoundDrawables()[0].setTint(color);
        binding.firstInfoText.getCompoundDrawables()[0].setTint(color);
        binding.fourthInfoText.getCompoundDrawables()[0].setTint(color);
        binding.thirdInfoText.getCompoundDrawables()[0].setTint(color);
        binding.fifthInfoText.getCompoundDrawables()[0].setTint(color);


        // The four images and the empty-state text and icons take the same colour, so the
        // placeholder matches the footer when no entry is shown.
        binding.firstImage.setColorFilter(color);
        binding.secondImage.setColorFilter(color);
        binding.thirdImage.setColorFilter(color);
        binding.fourthImage.setColorFilter(color);

        binding.emptyState.emptyText.setTextColor(color);

        binding.emptyState.firstIcon.setColorFilter(color);
        binding.emptyState.secondIcon.setColorFilter(color);
        binding.emptyState.thirdIcon.setColorFilter(color);
        binding.emptyState.fourthIcon.setColorFilter(color);


    }

    // Shows each enabled, non-blank entry and falls back to the empty state when none is shown.
    public void updateVisibility() {
        // The flags are re-read from the database on every call and replace the field, so the
        // checks below use what is stored at that moment.
        visibility = database.getSelectedOptionDao().getVisibility();

        // A null profile or no stored options both count as nothing to show.
        if (content == null || visibility == null) {
            setEmptyState(0);
            return;
        }

        // These checks only make entries VISIBLE and never hide one. An entry stays as the layout
        // or an earlier handler left it unless its flag is set and its text has a non-whitespace
        // character.
        if (visibility.showName) if (content.name != null && !content.name.trim().isEmpty())
            binding.secondInfoText.setVisibility(View.VISIBLE);
        if (visibility.showPhone) if (content.phone != null && !content.phone.trim().isEmpty())
            binding.firstInfoText.setVisibility(View.VISIBLE);
        if (visibility.showEmail) if (content.email != null && !content.email.trim().isEmpty())
            binding.fourthInfoText.setVisibility(View.VISIBLE);
        // The web and address entries sit in secondRow, so showing either one must also show the
        // row.
        if (visibility.showWeb) if (content.website != null && !content.website.trim().isEmpty()) {
            binding.secondRow.setVisibility(View.VISIBLE);
            binding.fifthInfoText.setVisibility(View.VISIBLE);
            binding.fifthInfoDivider.setVisibility(View.VISIBLE);
        }

        if (visibility.showAddress) if (content.address != null && !content.address.trim().isEmpty()) {
            binding.secondRow.setVisibility(View.VISIBLE);
            binding.thirdInfoText.setVisibility(View.VISIBLE);
            binding.thirdInfoDivider.setVisibility(View.VISIBLE);
        }

        // The result repeats the five tests on the data rather than reading view states, so an
        // entry left VISIBLE by an earlier call does not count. For example, showName true with a
        // name of three spaces and every other flag false gives false, and the placeholder is
        // shown.
        boolean anyVisible = (visibility.showName && content.name != null && !content.name.trim().isEmpty())
                || (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty())
                || (visibility.showEmail && content.email != null && !content.email.trim().isEmpty())
                || (visibility.showWeb && content.website != null && !content.website.trim().isEmpty())
                || (visibility.showAddress && content.address != null && !content.address.trim().isEmpty());

        if (!anyVisible) {
            setEmptyState(0);
        } else {
            binding.emptyState.emptyLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    // 0 shows the empty placeholder, any other value shows the footer content.
    public final void setEmptyState(int state) {
        // Both branches set the two layouts to opposite states, so after the call exactly one of
        // the placeholder and the content is visible.
        if (state == 0) {
            binding.emptyState.emptyLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyState.emptyLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {

        // Both theme colours are parsed before any view changes, so a string Color.parseColor
        // rejects throws before the footer is partly recoloured.
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());

        // The first colour goes to the background, the name and email texts, the third and fifth
        // bars and the four images. The second colour goes to the phone text and the first, second
        // and fourth bars. The address and website texts keep their colour.
        binding.backgroundView.setBackgroundColor(firstColor);

        binding.secondInfoText.setTextColor(firstColor);
        binding.secondInfoText.getCompoundDrawables()[0].setTint(firstColor);

        binding.firstInfoText.setTextColor(secondColor);
        binding.firstInfoText.getCompoundDrawables()[0].setTint(secondColor);

        binding.fourthInfoText.setTextColor(firstColor);
        binding.fourthInfoText.getCompoundDrawables()[0].setTint(firstColor);

        binding.fifthBar.setBackgroundColor(firstColor);
        binding.thirdBar.setBackgroundColor(firstColor);
        binding.firstBar.setBackgroundColor(secondColor);
        binding.fourthBar.setBackgroundColor(secondColor);
        binding.secondBar.setBackgroundColor(secondColor);


        // Recolours the named paths of the vector drawable shown in the image view.
        ShapeBuilder shapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_ten_end, binding.endShapeImage);
        // The returned paths are used directly, so the drawable must contain paths named start and
        // end.
        shapeBuilder.findPath("start").fillColor = firstColor;
        shapeBuilder.findPath("end").fillColor = secondColor;

        binding.firstImage.setColorFilter(firstColor);
        binding.secondImage.setColorFilter(firstColor);
        binding.thirdImage.setColorFilter(firstColor);
        binding.fourthImage.setColorFilter(firstColor);

    }

    @Subscribe
    public void getMessage(ContentEvent event) {

        // event.content must not be null, because its fields are read straight away.
        content = event.content;

        // Unlike onCreateView, a blank value here counts as missing and its entry is hidden. For
        // example, a name of three spaces clears secondInfoText and sets it GONE.
        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.secondInfoText.setText(content.name);
        } else {
            binding.secondInfoText.setText("");
            binding.secondInfoText.setVisibility(View.GONE);
        }

        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.firstInfoText.setText(content.phone);
        } else {
            binding.firstInfoText.setText("");
            binding.firstInfoText.setVisibility(View.GONE);
        }


        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.fourthInfoText.setText(content.email);
        } else {
            binding.fourthInfoText.setText("");
            binding.fourthInfoText.setVisibility(View.GONE);
        }


        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.fifthInfoText.setText(content.website);
        } else {
            binding.fifthInfoText.setText("");
            binding.fifthInfoText.setVisibility(View.GONE);
        }


        // A missing address hides secondRow even when a website is present. The closing
        // updateVisibility call shows the row again if showWeb is set and the website is
        // non-blank.
        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.thirdInfoText.setText(content.address);
        } else {
            binding.thirdInfoText.setText("");
            binding.secondRow.setVisibility(View.GONE);
            binding.thirdInfoText.setVisibility(View.GONE);
            binding.thirdInfoDivider.setVisibility(View.GONE);
        }

        // This check reads the flags from the previous updateVisibility call and looks only at the
        // flags, not the texts. The call below reloads the flags and settles the layout from flags
        // and texts together.
        if (visibility != null) {

            if (visibility.showName || visibility.showPhone || visibility.showEmail || visibility.showWeb ||
                    visibility.showAddress) {

                binding.emptyState.emptyLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);

            } else {

                setEmptyState(0);

            }

        }

        // This call must come last, because it is the step that makes qualifying entries visible
        // again after the hiding above.
        updateVisibility();

    }


    @Subscribe
    public void getMessage(VisibilityEvent event) {

        // Positions map to entries as 0 name, 1 phone, 2 address, 3 email and 4 website. Any other
        // value changes no entry but still reaches the row and empty-state steps below.
        switch (event.position) {

            case 0:

                if (event.visible) {

                    binding.secondInfoText.setVisibility(View.VISIBLE);

                } else {

                    binding.secondInfoText.setVisibility(View.GONE);

                }

                break;
            case 1:

                if (event.visible) {

                    binding.firstInfoText.setVisibility(View.VISIBLE);

                } else {

                    binding.firstInfoText.setVisibility(View.GONE);

                }

                break;

            case 2:

                if (event.visible) {

                    // Cases 2 and 4 set secondRow directly, but the check after the switch
                    // recomputes it from both entries it holds.
                    binding.secondRow.setVisibility(View.VISIBLE);
                    binding.thirdInfoText.setVisibility(View.VISIBLE);
                    binding.thirdInfoDivider.setVisibility(View.VISIBLE);

                } else {

                    binding.secondRow.setVisibility(View.GONE);
                    binding.thirdInfoText.setVisibility(View.GONE);
                    binding.thirdInfoDivider.setVisibility(View.GONE);

                }

                break;

            case 3:

                if (event.visible) {

                    binding.fourthInfoText.setVisibility(View.VISIBLE);

                } else {

                    binding.fourthInfoText.setVisibility(View.GONE);

                }

                break;
            case 4:

                if (event.visible) {

                    binding.secondRow.setVisibility(View.VISIBLE);
                    binding.fifthInfoText.setVisibility(View.VISIBLE);
                    binding.fifthInfoDivider.setVisibility(View.VISIBLE);

                } else {

                    binding.secondRow.setVisibility(View.GONE);
                    binding.fifthInfoText.setVisibility(View.GONE);
                    binding.fifthInfoDivider.setVisibility(View.GONE);

                }

                break;
        }

        // Example: with the address visible, hiding position 4 first sets secondRow GONE in case
        // 4. This check then sees thirdInfoText VISIBLE and shows the row again.
        if (binding.thirdInfoText.getVisibility() == View.VISIBLE || binding.fifthInfoText.getVisibility() == View.VISIBLE) {

            binding.secondRow.setVisibility(View.VISIBLE);

        } else {

            binding.secondRow.setVisibility(View.GONE);

        }

        // Here event.state 0 shows the empty placeholder, and any other value
        // shows the content.
        setEmptyState(event.state);


    }

}
