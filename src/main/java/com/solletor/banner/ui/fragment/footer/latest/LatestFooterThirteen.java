/*
 * Fills a contact footer from the selected profile in the Room database and updates it from events
 * on the shared Otto bus. onCreateView registers this fragment, inflates the binding, sets the
 * five info texts and ends with updateVisibility. That method loads the stored visibility flags
 * and shows either the qualifying entries or the empty placeholder. While registered, the handlers
 * recolour texts and vector shapes, replace the content, or toggle a single entry, all through the
 * shared binding, content and visibility fields. onDestroyView unregisters so events stop reaching
 * the binding.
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

import databinding.LatestFooterThirteenBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

import t3.ShapeBuilder;
import t3.VectorShape;

public class LatestFooterThirteen extends Fragment {

    /**
     * Assigned in onCreateView and used by every subscriber method, so events are only safe to
     * handle while the view exists.
     */
    public LatestFooterThirteenBinding binding;
    public Context context;
    public DigitalBannerRoom database;
    /**
     * Starts as an empty profile so the fallback in onCreateView can fill its fields. It is
     * replaced by the stored profile or by each ContentEvent.
     */
    public FooterContent content = new FooterContent();

    /**
     * Replaced on each updateVisibility call with the stored flags, which may be null. The
     * ContentEvent handler guards against that before reading it.
     */
    public FooterVisibility visibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Paired with the unregister call in onDestroyView, so each created view registers once
        // and drops off the bus when destroyed.
        BusProvider.getBus().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_thirteen, container, false);

        context = getContext();
        database = DigitalBannerRoom.getDatabase(context);


        // Without a selected profile, every field becomes an empty string. The texts below are
        // then cleared, and updateVisibility finds all entries blank and shows the placeholder.
        if (database.getProfileDao().getSelectedProfile() != null) {

            content = database.getProfileDao().getSelectedProfile();

        } else {

            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }

        // A temporary value only, because updateVisibility below replaces it with what the
        // database holds.
        visibility = new FooterVisibility();


        // Null becomes empty text, but a blank string is set as it is. Whether such an entry shows
        // is decided by updateVisibility.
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

        // This must follow the text setup, since it reads content to pick the visible entries.
        updateVisibility();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void getMessage(ColorEvent e) {
        // Color.parseColor throws IllegalArgumentException for strings it does not recognise, such
        // as anything outside the #RRGGBB or #AARRGGBB forms or a known colour name.
        int color = Color.parseColor(e.color);
        binding.secondInfoText.setTextColor(color);
        binding.fourthInfoText.setTextColor(color);
        binding.firstInfoText.setTextColor(color);
        binding.fifthInfoText.setTextColor(color);
        binding.thirdInfoText.setTextColor(color);

        // getCompoundDrawables()[0] is the left drawable, so every info text needs one in the
        // layout for these tints to apply.
        binding.secondInfoText.getCompoundDrawables()[0].setTint(color);
        binding.firstInfoText.getCompoundDrawables()[0].setTint(color);
        binding.fourthInfoText.getCompoundDrawables()[0].setTint(color);
        binding.thirdInfoText.getCompoundDrawables()[0].setTint(color);
        binding.fifthInfoText.getCompoundDrawables()[0].setTint(color);


        // Only the texts, their left drawables and the empty-state views change here. The vector
        // shapes take colours from the ThemeColorEvent handler.
        binding.emptyState.emptyText.setTextColor(color);

        binding.emptyState.firstIcon.setColorFilter(color);
        binding.emptyState.secondIcon.setColorFilter(color);
        binding.emptyState.thirdIcon.setColorFilter(color);
        binding.emptyState.fourthIcon.setColorFilter(color);


    }


    // Shows each enabled, non-blank entry and falls back to the empty state when none is shown.
    public void updateVisibility(){
        // Reading the flags again on each call means a ContentEvent sees the options stored at
        // that moment, not those from view creation.
        visibility = database.getSelectedOptionDao().getVisibility();

        // Missing content or missing flags both fall back to the placeholder.
        if (content == null || visibility == null){
            setEmptyState(0);
            return;
        }

        // These checks can only turn entries on. An entry hidden earlier stays hidden unless its
        // flag is set and its trimmed text is non-empty.
        if (visibility.showName)
            if (content.name != null && !content.name.trim().isEmpty())
                binding.secondInfoText.setVisibility(View.VISIBLE);
        if (visibility.showPhone)
            if (content.phone != null && !content.phone.trim().isEmpty())
                binding.firstInfoText.setVisibility(View.VISIBLE);
        if (visibility.showEmail)
            if (content.email != null && !content.email.trim().isEmpty())
                binding.fourthInfoText.setVisibility(View.VISIBLE);
        // Website and address share secondRow, so either one being shown also shows the row.
        if (visibility.showWeb)
            if (content.website != null && !content.website.trim().isEmpty()){
                binding.secondRow.setVisibility(View.VISIBLE);
                binding.fifthInfoText.setVisibility(View.VISIBLE);
                binding.fifthInfoDivider.setVisibility(View.VISIBLE);
            }
        if (visibility.showAddress)
            if (content.address != null && !content.address.trim().isEmpty()){
                binding.secondRow.setVisibility(View.VISIBLE);
                binding.thirdInfoText.setVisibility(View.VISIBLE);
                binding.thirdInfoDivider.setVisibility(View.VISIBLE);
            }



        // The same five tests are evaluated on the data, not on view states, so entries made
        // visible by earlier calls do not count. For example, all flags false gives false and the
        // placeholder even if texts are filled.
        boolean anyVisible =
                (visibility.showName && content.name != null && !content.name.trim().isEmpty()) ||
                        (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) ||
                        (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) ||
                        (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) ||
                        (visibility.showAddress && content.address != null && !content.address.trim().isEmpty());

        if (!anyVisible){
            setEmptyState(0);
        } else {
            binding.emptyState.emptyLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }


    // 0 shows the empty placeholder, any other value shows the footer content.
    public final void setEmptyState(int state){
        // View.VISIBLE is the constant 0, so this test is the same as state == 0. A
        // VisibilityEvent with state 0 shows the placeholder, and any other value, such as 1,
        // shows the content.
        if (state == View.VISIBLE){
            binding.emptyState.emptyLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyState.emptyLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

    }



    @Subscribe
    public void getMessage(ThemeColorEvent e) {

        // Both colours are parsed first, so an unparseable theme colour throws before either
        // drawable is changed.
        int firstColor = Color.parseColor(e.theme.getFirstColor());
        int secondColor = Color.parseColor(e.theme.getSecondColor());


        // Recolours the named paths of the vector drawables shown in the image views.
        ShapeBuilder shapeBuilder = new ShapeBuilder(context, R.drawable.ic_shape_n_f_thirteen, binding.shapeImage);
        // Here the start path takes the second colour and the end path the first, the reverse of
        // the tenth footer's end shapeBuilder.
        VectorShape.ShapePath startPath = shapeBuilder.findPath("start");
        startPath.fillColor = secondColor;
        startPath.fillAlpha = 0.8F;
        VectorShape.ShapePath endPath = shapeBuilder.findPath("end");
        endPath.fillColor = firstColor;
        endPath.fillAlpha = 0.9F;


        // A second drawable in centerShapeImage has its path named phone filled with the second
        // colour. This handler leaves the info texts' colours unchanged.
        new ShapeBuilder(context, R.drawable.ic_shape_n_f_thirteen_center, binding.centerShapeImage).findPath("phone").fillColor = secondColor;

    }

    @Subscribe
    public void getMessage(ContentEvent e) {
        // The fields of e.content are read at once, so a null content cannot be handled.
        content = e.content;

        // Blank values count as missing here. For example, a name of two spaces leaves
        // secondInfoText empty and GONE.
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

        // A missing website hides its text and divider but leaves secondRow to the address check
        // below and to the closing updateVisibility call.
        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.fifthInfoText.setText(content.website);
        } else {
            binding.fifthInfoText.setText("");
            binding.fifthInfoText.setVisibility(View.GONE);
            binding.fifthInfoDivider.setVisibility(View.GONE);
        }

        // Without an address, secondRow is hidden as a whole. updateVisibility then shows it again
        // if showWeb is set and the website is non-blank.
        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.thirdInfoText.setText(content.address);
        } else {
            binding.thirdInfoText.setText("");
            binding.secondRow.setVisibility(View.GONE);
            binding.thirdInfoText.setVisibility(View.GONE);
            binding.thirdInfoDivider.setVisibility(View.GONE);
        }


        // These are the flags from the previous updateVisibility call, and only the flags are
        // tested here. The call below reloads them and decides from flags and texts together.
        if (visibility != null) {

            if (visibility.showName || visibility.showPhone || visibility.showEmail
                    || visibility.showWeb || visibility.showAddress) {

                binding.emptyState.emptyLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);

            } else {

                setEmptyState(0);

            }

        }

        // Runs last so the entries hidden above come back when their flag is set and their text is
        // non-blank.
        updateVisibility();

    }

    @Subscribe
    public void getMessage(VisibilityEvent e) {

        // Positions map as 0 name, 1 phone, 2 address, 3 email and 4 website. Other values skip
        // the switch but still run the row and empty-state steps.
        switch (e.position) {

            case 0:

                if (e.visible) {

                    binding.secondInfoText.setVisibility(View.VISIBLE);

                } else {

                    binding.secondInfoText.setVisibility(View.GONE);

                }

                break;
            case 1:

                if (e.visible) {

                    binding.firstInfoText.setVisibility(View.VISIBLE);

                } else {

                    binding.firstInfoText.setVisibility(View.GONE);

                }

                break;

            case 2:

                if (e.visible) {

                    // Setting secondRow here is provisional, because the check after the switch
                    // recomputes it from both the address and website entries.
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

                if (e.visible) {

                    binding.fourthInfoText.setVisibility(View.VISIBLE);

                } else {

                    binding.fourthInfoText.setVisibility(View.GONE);

                }

                break;
            case 4:

                if (e.visible) {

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

        // Example: hiding position 2 while the website is visible sets the row GONE in case 2.
        // This check then sees fifthInfoText VISIBLE and shows the row again.
        if (binding.thirdInfoText.getVisibility() == View.VISIBLE || binding.fifthInfoText.getVisibility() == View.VISIBLE) {

            binding.secondRow.setVisibility(View.VISIBLE);

        } else {

            binding.secondRow.setVisibility(View.GONE);

        }

        // The event's state decides the placeholder on its own, regardless of which entries the
        // switch left visible.
        setEmptyState(e.state);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

}
