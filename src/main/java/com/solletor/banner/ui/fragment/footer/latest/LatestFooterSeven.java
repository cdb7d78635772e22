/*
 * Shows a five-line footer filled from the selected profile in the local database, and keeps it in
 * step with events from the Otto bus. onCreateView registers with the bus, loads the profile into
 * content, writes the texts, then calls updateVisibility, which reads the stored per-line switches
 * and picks between the lines and a placeholder. Four @Subscribe handlers then recolor the footer,
 * replace its content or toggle single lines while the view exists, and onDestroyView unregisters.
 * The third and fifth lines sit inside groupLayout, so showing either one also shows that group.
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

import databinding.LatestFooterSevenBinding;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

import k4.FooterContent;
import k4.FooterVisibility;

public class LatestFooterSeven extends Fragment {
    
    public LatestFooterSevenBinding binding;
    /**
     * Starts as an empty object so the no-profile branch in onCreateView can fill it with blank
     * strings; it is replaced by the stored profile or by each ContentEvent's content.
     */
    public FooterContent content = new FooterContent();
    public DigitalBannerRoom database;
    /**
     * Holds the line switches last read by updateVisibility; when the query returns null,
     * updateVisibility keeps the placeholder up.
     */
    public FooterVisibility visibility;

    // Registers for bus events and fills the footer lines from the stored content.
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Paired with the unregister in onDestroyView, so handlers run only between those two
        // calls, while binding refers to this view.
        BusProvider.getBus().register(this);
        // Passing false leaves the attaching to the fragment framework, which adds the root that
        // onCreateView returns.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.latest_footer_seven,
                container,
                false
        );
        
        database = DigitalBannerRoom.getDatabase(getContext());
        // With no selected profile, every line gets an empty string, which updateVisibility treats
        // as blank, so the placeholder shows.
        if (database.getProfileDao().getSelectedProfile() != null) {
            content = database.getProfileDao().getSelectedProfile();
        } else {
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }
        
        visibility = new FooterVisibility();
        
        // A stored profile can still carry null fields, so each line is checked. The views map as
        // first name, second phone, third address, fourth email and fifth website.
        if (content.phone != null) {
            binding.secondText.setText(content.phone);
        } else {
            binding.secondText.setText("");
        }
        
        if (content.name != null) {
            binding.firstText.setText(content.name);
        } else {
            binding.firstText.setText("");
        }
        if (content.address != null) {
            binding.thirdText.setText(content.address);
        } else {
            binding.thirdText.setText("");
        }
        if (content.email != null) {
            binding.fourthText.setText(content.email);
        } else {
            binding.fourthText.setText("");
        }
        if (content.website != null) {
            binding.fifthText.setText(content.website);
        } else {
            binding.fifthText.setText("");
        }
        // This runs after the texts are set because it decides visibility from content.
        updateVisibility();
        
        return binding.getRoot();
    }
    
    // Stops receiving bus events.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
    }
    
    /**
     * Applies one color to all five texts, their left icons, and the placeholder's hint and four
     * icons. Color.parseColor throws IllegalArgumentException before any view changes if it cannot
     * read the string; for example "#FF0000" gives opaque red, 0xFFFF0000.
     */
    @Subscribe
    public void getMessage(ColorEvent event) {
        int color = Color.parseColor(event.color);
        binding.firstText.setTextColor(color);
        binding.fourthText.setTextColor(color);
        binding.secondText.setTextColor(color);
        binding.fifthText.setTextColor(color);
        binding.thirdText.setTextColor(color);
        
        // Index 0 of getCompoundDrawables is the left drawable, so each line's layout must define
        // one for setTint to have a target.
        binding.firstText.getCompoundDrawables()[0].setTint(color);
        binding.secondText.getCompoundDrawables()[0].setTint(color);
        binding.fourthText.getCompoundDrawables()[0].setTint(color);
        binding.thirdText.getCompoundDrawables()[0].setTint(color);
        binding.fifthText.getCompoundDrawables()[0].setTint(color);
        
        binding.placeholder.hintText.setTextColor(color);
        binding.placeholder.firstIcon.setColorFilter(color);
        binding.placeholder.secondIcon.setColorFilter(color);
        binding.placeholder.thirdIcon.setColorFilter(color);
        binding.placeholder.fourthIcon.setColorFilter(color);
    }

    /**
     * Reads the switches again and shows each line whose switch is on and whose text is non-blank,
     * but never hides a line. The third and fifth lines also show groupLayout. Every branch ends
     * by choosing placeholder or content, so the final choice is made here whatever callers set
     * before.
     */
    public void updateVisibility() {
        visibility = database.getSelectedOptionDao().getVisibility();
        if (content != null && visibility != null) {

            if (visibility.showName) {
                // trim() makes whitespace-only text count as empty, so a name of "  " leaves the
                // first line as it was.
                if (content.name != null && !content.name.trim().isEmpty()) {
                    binding.firstText.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showPhone) {
                if (content.phone != null && !content.phone.trim().isEmpty()) {
                    binding.secondText.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showEmail) {
                if (content.email != null && !content.email.trim().isEmpty()) {
                    binding.fourthText.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showWeb) {
                if (content.website != null && !content.website.trim().isEmpty()) {
                    binding.groupLayout.setVisibility(View.VISIBLE);
                    binding.fifthText.setVisibility(View.VISIBLE);
                    binding.fifthSpacer.setVisibility(View.VISIBLE);
                }
            }
            if (visibility.showAddress) {
                if (content.address != null && !content.address.trim().isEmpty()) {
                    binding.groupLayout.setVisibility(View.VISIBLE);
                    binding.thirdText.setVisibility(View.VISIBLE);
                    binding.thirdSpacer.setVisibility(View.VISIBLE);
                }
            }

            // True only when every line is either switched off or blank. One shown line, such as
            // showPhone on with phone "555", makes its clause false and picks the content branch.
            if (
                    (!visibility.showName || content.name == null || content.name.trim().isEmpty()) &&
            (!visibility.showPhone || content.phone == null || content.phone.trim().isEmpty()) &&
            (!visibility.showEmail || content.email == null || content.email.trim().isEmpty()) &&
            (!visibility.showWeb || content.website == null || content.website.trim().isEmpty()) &&
            (!visibility.showAddress || content.address == null || content.address.trim().isEmpty())) {
                setEmptyState(0);
            } else {
                binding.placeholder.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
            
        } else {
            // Null content or no stored switches leaves nothing to show, so the placeholder wins.
            setEmptyState(0);
        }
    }

    /**
     * A state of 0 shows the placeholder and hides the lines; any other value does the opposite.
     */
    public final void setEmptyState(int state) {
        if (state == 0) {
            //show placeholder
            binding.placeholder.container.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            //hide placeholder
            binding.placeholder.container.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses all three theme colors before touching a view, so an unreadable string leaves the
     * footer unchanged. It tints groupLayout and the two color views, then gives each text and its
     * left icon a matching color: the first line takes the first color, the second and fourth take
     * the third, and the third and fifth take the second.
     */
    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());
        int thirdColor = Color.parseColor(event.theme.getThreadColor());

        binding.groupLayout.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.secondColorView.setBackgroundTintList(ColorStateList.valueOf(secondColor));
        binding.thirdColorView.setBackgroundTintList(ColorStateList.valueOf(thirdColor));

        binding.firstText.setTextColor(firstColor);
        binding.secondText.setTextColor(thirdColor);
        binding.fourthText.setTextColor(thirdColor);
        binding.fifthText.setTextColor(secondColor);
        binding.thirdText.setTextColor(secondColor);


        binding.firstText.getCompoundDrawables()[0].setTint(firstColor);
        binding.secondText.getCompoundDrawables()[0].setTint(thirdColor);
        binding.fourthText.getCompoundDrawables()[0].setTint(thirdColor);
        binding.fifthText.getCompoundDrawables()[0].setTint(secondColor);
        binding.thirdText.getCompoundDrawables()[0].setTint(secondColor);

    }

    /**
     * Replaces content, writes the non-blank texts and hides each blank line, but shows no line
     * itself; updateVisibility at the end shows lines whose switch is on. A blank address also
     * hides groupLayout, and updateVisibility then shows the group again if the website line
     * qualifies.
     */
    @Subscribe
    public void getMessage(ContentEvent event) {
        content = event.content;
        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.firstText.setText(content.name);
        } else {
            binding.firstText.setText("");
            binding.firstText.setVisibility(View.GONE);
        }
        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.secondText.setText(content.phone);
        } else {
            binding.secondText.setText("");
            binding.secondText.setVisibility(View.GONE);
        }
        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.fourthText.setText(content.email);
        } else {
            binding.fourthText.setText("");
            binding.fourthText.setVisibility(View.GONE);
        }
        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.fifthText.setText(content.website);
        } else {
            binding.fifthText.setText("");
            binding.fifthText.setVisibility(View.GONE);
            binding.fifthSpacer.setVisibility(View.GONE);
        }
        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.thirdText.setText(content.address);
        } else {
            binding.thirdText.setText("");
            binding.groupLayout.setVisibility(View.GONE);
            binding.thirdText.setVisibility(View.GONE);
            binding.thirdSpacer.setVisibility(View.GONE);
        }
        // Uses the switches from the previous updateVisibility. The call below reads them again
        // and sets placeholder and content once more, this time from switches and texts together.
        if (visibility != null) {
            if (visibility.showName || visibility.showPhone || visibility.showEmail || visibility.showWeb || visibility.showAddress) {
                binding.placeholder.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(0);
            }
        }
        updateVisibility();
    }
    
    /**
     * Positions 0 to 4 map to the first to fifth lines. An unmatched position changes no line but
     * still runs the group and placeholder steps.
     */
    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // position is the index of the footer line being toggled
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.firstText.setVisibility(View.VISIBLE);
                } else {
                    binding.firstText.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (event.visible) {
                    binding.secondText.setVisibility(View.VISIBLE);
                } else {
                    binding.secondText.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.fourthText.setVisibility(View.VISIBLE);
                } else {
                    binding.fourthText.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (event.visible) {
                    binding.groupLayout.setVisibility(View.VISIBLE);
                    binding.thirdText.setVisibility(View.VISIBLE);
                    binding.thirdSpacer.setVisibility(View.VISIBLE);
                } else {
                    binding.groupLayout.setVisibility(View.GONE);
                    binding.thirdText.setVisibility(View.GONE);
                    binding.thirdSpacer.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (event.visible) {
                    binding.groupLayout.setVisibility(View.VISIBLE);
                    binding.fifthText.setVisibility(View.VISIBLE);
                    binding.fifthSpacer.setVisibility(View.VISIBLE);
                } else {
                    binding.groupLayout.setVisibility(View.GONE);
                    binding.fifthText.setVisibility(View.GONE);
                    binding.fifthSpacer.setVisibility(View.GONE);
                }
                break;
        }
        // groupLayout follows its two lines whatever the switches say; for example, hiding
        // position 2 while the fifth line is visible leaves the group shown.
        if (binding.thirdText.getVisibility() == View.VISIBLE || binding.fifthText.getVisibility() == View.VISIBLE) {
            binding.groupLayout.setVisibility(View.VISIBLE);
        } else{
            binding.groupLayout.setVisibility(View.GONE);
        }
        // The sender decides the placeholder through state: 0 shows it, and any other value shows
        // the lines.
        setEmptyState(event.state);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {}
}
