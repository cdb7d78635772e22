/*
 * Shows a five-slot contact footer, with name, phone, address, email and website in the first to
 * fifth text views, driven by the Otto bus and the Room database. onCreateView registers with the
 * bus, loads the selected profile and calls updateVisibility, which reads the stored flags, shows
 * each enabled non-blank slot and chooses placeholder or content. The @Subscribe handlers recolor
 * views, replace content or toggle single slots until onDestroyView unregisters. The four
 * standalone icons and the start and end lines are only recolored, never shown or hidden.
 */
package com.solletor.banner.ui.fragment.footer.latest;

import bus.BusProvider;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;

import databinding.LatestFooterSixteenBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

public class LatestFooterSixteen extends Fragment {
    /**
     * Inflated in onCreateView; every handler reaches its views through this field, so
     * onCreateView must have run before any event arrives.
     */
    public LatestFooterSixteenBinding binding;

    public DigitalBannerRoom database;
    /**
     * Replaced by the stored flags on every updateVisibility call; the ContentEvent handler reads
     * whatever the last call left, skipping its check when null.
     */
    public FooterVisibility visibility;
    /**
     * Starts empty so onCreateView can fill blank strings when no profile is selected; the
     * ContentEvent handler replaces it.
     */
    public FooterContent content = new FooterContent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_sixteen, container, false);
        database = DigitalBannerRoom.getDatabase(getContext());

        // Without a selected profile all fields are empty strings, which updateVisibility counts
        // as blank, so the footer opens on the placeholder.
        if(database.getProfileDao().getSelectedProfile()!=null) {
            content = database.getProfileDao().getSelectedProfile();
        }else{
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }
        // Overwritten by updateVisibility before onCreateView returns.
        visibility = new FooterVisibility();

        // Null fields show as empty text; whether a slot appears is decided in updateVisibility.
        if (content.phone != null)
            binding.secondTextView.setText(content.phone);
        else binding.secondTextView.setText("");
        if (content.name != null)
            binding.firstTextView.setText(content.name);
        else binding.firstTextView.setText("");
        if (content.address != null)
            binding.thirdTextView.setText(content.address);
        else binding.thirdTextView.setText("");
        if (content.email != null)
            binding.fourthTextView.setText(content.email);
        else binding.fourthTextView.setText("");
        if (content.website != null)
            binding.fifthTextView.setText(content.website);
        else binding.fifthTextView.setText("");


        // Must run after content is loaded, because it reads the texts to decide which slots
        // to show.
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
        // Color.parseColor throws IllegalArgumentException on an unparseable string before any
        // view changes.
        int color= Color.parseColor(event.color);

        binding.firstTextView.setTextColor(color);
        binding.fourthTextView.setTextColor(color);
        binding.secondTextView.setTextColor(color);
        binding.fifthTextView.setTextColor(color);
        binding.thirdTextView.setTextColor(color);
        // Index 0 of getCompoundDrawables is the left drawable, used for all five text views in
        // this layout.
        binding.firstTextView.getCompoundDrawables()[0].setTint(color);
        binding.secondTextView.getCompoundDrawables()[0].setTint(color);
        binding.fourthTextView.getCompoundDrawables()[0].setTint(color);
        binding.thirdTextView.getCompoundDrawables()[0].setTint(color);
        binding.fifthTextView.getCompoundDrawables()[0].setTint(color);

        binding.placeholderLayout.placeholderText.setTextColor(color);

        binding.placeholderLayout.firstPlaceholderIcon.setColorFilter(color);
        binding.placeholderLayout.secondPlaceholderIcon.setColorFilter(color);
        binding.placeholderLayout.thirdPlaceholderIcon.setColorFilter(color);
        binding.placeholderLayout.fourthPlaceholderIcon.setColorFilter(color);

        // The standalone icons and the two lines follow the same color as the texts.
        binding.firstIcon.setColorFilter(color);
        binding.secondIcon.setColorFilter(color);
        binding.thirdIcon.setColorFilter(color);
        binding.fourthIcon.setColorFilter(color);
        binding.startLine.setBackgroundColor(color);
        binding.endLine.setBackgroundColor(color);
    }

    /**
     * Sets slots only to VISIBLE; only the ContentEvent and VisibilityEvent handlers hide them, so
     * a flag turned off in the database does not hide an already shown slot here.
     */
    public void updateVisibility(){
        // Read fresh on each call so the stored flags replace the default object from
        // onCreateView.
        visibility = database.getSelectedOptionDao().getVisibility();
        // Each slot needs its flag on and its text non-null and non-blank after trim; an email of
        // only spaces leaves the fourth slot unchanged.
        if (content!=null && visibility!=null) {
            if (visibility.showName) {
                if(content.name!=null && !content.name.trim().isEmpty()) {
                    binding.firstTextView.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showPhone) {
                if(content.phone!=null && !content.phone.trim().isEmpty()) {
                    binding.secondTextView.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showEmail) {
                if(content.email!=null && !content.email.trim().isEmpty()) {
                    binding.fourthTextView.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showWeb) {
                if(content.website!=null && !content.website.trim().isEmpty()) {
                    // Website and address share bottomLayout, so either one makes the bar visible.
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.fifthTextView.setVisibility(View.VISIBLE);
                    binding.fifthTextDivider.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showAddress) {
                if(content.address!=null && !content.address.trim().isEmpty()) {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.thirdTextView.setVisibility(View.VISIBLE);
                    binding.thirdTextDivider.setVisibility(View.VISIBLE);
                }
            }



            // The placeholder appears only when every slot is switched off or blank; the first
            // enabled non-blank slot in the order name, phone, email, website, address selects the
            // content. For example all flags on with only address non-blank reaches the innermost
            // else and shows the content.
            if (!visibility.showName || (content.name == null || content.name.trim().isEmpty())) {
                if (!visibility.showPhone || (content.phone == null || content.phone.trim().isEmpty())) {
                    if (!visibility.showEmail || (content.email == null || content.email.trim().isEmpty())) {
                        if (!visibility.showWeb || (content.website == null || content.website.trim().isEmpty())) {
                            if (!visibility.showAddress || (content.address == null || content.address.trim().isEmpty())) {
                                setEmptyState(0);
                            }else {
                                binding.placeholderLayout.placeholder.setVisibility(View.GONE);
                                binding.contentLayout.setVisibility(View.VISIBLE);
                            }
                        }else {
                            binding.placeholderLayout.placeholder.setVisibility(View.GONE);
                            binding.contentLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        binding.placeholderLayout.placeholder.setVisibility(View.GONE);
                        binding.contentLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    binding.placeholderLayout.placeholder.setVisibility(View.GONE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }
            }else {
                binding.placeholderLayout.placeholder.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // Null content or null flags lead to the placeholder.
            setEmptyState(0);
        }
    }

    // 0 shows the placeholder, any other value shows the content
    public final void setEmptyState(int state) {
        // Only the placeholder and contentLayout switch; the visibility of the slots inside is
        // kept.
        if (state == 0) {
            binding.placeholderLayout.placeholder.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.placeholderLayout.placeholder.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        // firstColor colors the background and primaryCard, and secondColor colors secondaryCard, the lines and
        // the icons. The second text uses firstColor while the other texts use secondColor.
        int firstColor= Color.parseColor(event.theme.getFirstColor());
        int secondColor= Color.parseColor(event.theme.getSecondColor());
        binding.backgroundView.setBackgroundColor(firstColor);

        binding.startLine.setBackgroundColor(secondColor);
        binding.endLine.setBackgroundColor(secondColor);
        // The two cards split the theme colors, primaryCard taking firstColor and secondaryCard
        // secondColor.
        binding.primaryCard.setCardBackgroundColor(firstColor);
        binding.secondaryCard.setCardBackgroundColor(secondColor);

        binding.secondTextView.setTextColor(firstColor);
        // Tinting the left drawable with firstColor keeps the phone icon matched to its text.
        binding.secondTextView.getCompoundDrawables()[0].setTint(firstColor);

        binding.firstTextView.setTextColor(secondColor);
        binding.fourthTextView.setTextColor(secondColor);
        binding.fifthTextView.setTextColor(secondColor);
        binding.thirdTextView.setTextColor(secondColor);
        binding.firstTextView.getCompoundDrawables()[0].setTint(secondColor);
        binding.fourthTextView.getCompoundDrawables()[0].setTint(secondColor);
        binding.thirdTextView.getCompoundDrawables()[0].setTint(secondColor);
        binding.fifthTextView.getCompoundDrawables()[0].setTint(secondColor);

        binding.firstIcon.setColorFilter(secondColor);
        binding.secondIcon.setColorFilter(secondColor);
        binding.thirdIcon.setColorFilter(secondColor);
        binding.fourthIcon.setColorFilter(secondColor);
    }

    @Subscribe
    public void getMessage(ContentEvent event) {
        // Non-blank fields get their text but stay as they were; the closing updateVisibility
        // shows them when their flag is on.
        content = event.content;
        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.firstTextView.setText(content.name);
        } else {
            binding.firstTextView.setText("");
            binding.firstTextView.setVisibility(View.GONE);
        }
        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.secondTextView.setText(content.phone);
        } else {
            binding.secondTextView.setText("");
            binding.secondTextView.setVisibility(View.GONE);
        }
        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.fourthTextView.setText(content.email);
        } else {
            binding.fourthTextView.setText("");
            binding.fourthTextView.setVisibility(View.GONE);
        }
        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.fifthTextView.setText(content.website);
        } else {
            binding.fifthTextView.setText("");
            binding.fifthTextView.setVisibility(View.GONE);
        }
        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.thirdTextView.setText(content.address);
        } else {
            binding.thirdTextView.setText("");
            // A blank address hides bottomLayout even if the website is shown; updateVisibility
            // below shows it again when the website flag is on and its text is non-blank.
            binding.bottomLayout.setVisibility(View.GONE);
            binding.thirdTextView.setVisibility(View.GONE);
            binding.thirdTextDivider.setVisibility(View.GONE);
        }
        // Uses the flags left by the previous updateVisibility call; updateVisibility then chooses
        // placeholder or content again from freshly loaded flags.
        if (visibility != null) {
            if(!visibility.showName && !visibility.showPhone && !visibility.showEmail && !visibility.showWeb
                    && !visibility.showAddress) {
                setEmptyState(0);
            }else {
                binding.placeholderLayout.placeholder.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }
        // Runs after content is replaced so its blank checks use the new texts.
        updateVisibility();
    }

    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // Types 0 to 4 map to first, second, third, fourth and fifth. Any other position changes no
        // slot. Text is not checked, so a blank slot can be made visible.
        if(event.position == 0) {
            if(event.visible){
                binding.firstTextView.setVisibility(View.VISIBLE);
            }else{
                binding.firstTextView.setVisibility(View.GONE);
            }
        } else if(event.position == 1) {
            if(event.visible){
                binding.secondTextView.setVisibility(View.VISIBLE);
            }else{
                binding.secondTextView.setVisibility(View.GONE);
            }
        } else if(event.position == 2) {
            if(event.visible){
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.thirdTextView.setVisibility(View.VISIBLE);
                binding.thirdTextDivider.setVisibility(View.VISIBLE);
            }else{
                binding.bottomLayout.setVisibility(View.GONE);
                binding.thirdTextView.setVisibility(View.GONE);
                binding.thirdTextDivider.setVisibility(View.GONE);
            }
        } else if(event.position == 3) {
            if(event.visible){
                binding.fourthTextView.setVisibility(View.VISIBLE);
            }else{
                binding.fourthTextView.setVisibility(View.GONE);
            }
        } else if(event.position == 4) {
            if(event.visible){
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.fifthTextView.setVisibility(View.VISIBLE);
                binding.fifthTextDivider.setVisibility(View.VISIBLE);
            }else{
                binding.bottomLayout.setVisibility(View.GONE);
                binding.fifthTextView.setVisibility(View.GONE);
                binding.fifthTextDivider.setVisibility(View.GONE);
            }
        }

        // Hiding the third or fifth slot above sets bottomLayout GONE even if the other is still
        // shown, so the bar is recomputed from both; third visible and position 4 hidden ends with
        // the bar VISIBLE.
        if (binding.thirdTextView.getVisibility() != View.VISIBLE && binding.fifthTextView.getVisibility() != View.VISIBLE) {
            binding.bottomLayout.setVisibility(View.GONE);
        }else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }

        // event.state picks placeholder for 0 or content for any other value, regardless of which
        // slots are now visible.
        setEmptyState(event.state);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {}
}
