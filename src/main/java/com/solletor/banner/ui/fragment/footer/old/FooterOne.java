/*
 * Shows the selected profile's name, phone, address, email and website in a footer layout and
 * keeps it current through Otto bus events. onCreateView loads the selected profile from the app
 * database, writes the five texts and calls updateVisibility. updateVisibility reads the stored
 * display flags and chooses between the content layout and the placeholder. The handlers for
 * colour, visibility, content and theme events write straight to the binding, and the content and
 * visibility fields carry state between them. The theme handler tints accents and groups with two
 * colours instead of replacing their backgrounds.
 */
package com.solletor.banner.ui.fragment.footer.old;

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

import databinding.FooterOneBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

public class FooterOne extends Fragment {

    /**
     * Inflated in onCreateView. All handlers, updateVisibility and setEmptyState write to its
     * views, so they depend on that call having run.
     */
    public FooterOneBinding binding;

    /**
     * A fresh empty object, so onCreateView can fill its fields when no profile is selected. Each
     * ContentEvent and a selected profile replace it.
     */
    public FooterContent content = new FooterContent();

    public DigitalBannerRoom database;

    /**
     * Display flags for name, phone, email, web and address, overwritten from
     * getSelectedOptionDao() each time updateVisibility runs. When the DAO gives null,
     * updateVisibility shows the placeholder.
     */
    public FooterVisibility visibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView, so handlers run only between the two.
        BusProvider.getBus().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.footer_one, container, false);

        database = DigitalBannerRoom.getDatabase(getContext());

        // A selected profile is used as is. Without one, the default object's fields become empty
        // strings, which every later blank check counts as nothing to display.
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

        // Null fields are written as empty text. Only the text is set here; row visibility is
        // decided by updateVisibility afterwards.
        if (content.phone != null) {
            binding.secondItemText.setText(content.phone);
        } else {
            binding.secondItemText.setText("");
        }
        if (content.name != null) {
            binding.firstItemText.setText(content.name);
        } else {
            binding.firstItemText.setText("");
        }
        if (content.address != null) {
            binding.thirdItemText.setText(content.address);
        } else {
            binding.thirdItemText.setText("");
        }
        if (content.email != null) {
            binding.fourthItemText.setText(content.email);
        } else {
            binding.fourthItemText.setText("");
        }
        if (content.website != null) {
            binding.fifthItemText.setText(content.website);
        } else {
            binding.fifthItemText.setText("");
        }

        // Called once the texts are in place so the placeholder choice sees the loaded content. It
        // also overwrites the visibility object assigned just above with the stored flags.
        updateVisibility();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, no bus events reach the fragment until onCreateView registers it again.
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void getMessage(ColorEvent event) {

        // An unparseable colour string makes Color.parseColor throw IllegalArgumentException, so
        // no view is changed for that event.
        int color = Color.parseColor(event.color);
        binding.firstItemText.setTextColor(color);
        binding.secondItemText.setTextColor(color);
        binding.fourthItemText.setTextColor(color);
        binding.fifthItemText.setTextColor(color);
        binding.thirdItemText.setTextColor(color);

        // getCompoundDrawables()[0] is the left icon of each text view, tinted with the same
        // colour as its text.
        binding.firstItemText.getCompoundDrawables()[0].setTint(color);
        binding.secondItemText.getCompoundDrawables()[0].setTint(color);
        binding.fourthItemText.getCompoundDrawables()[0].setTint(color);
        binding.fifthItemText.getCompoundDrawables()[0].setTint(color);
        binding.thirdItemText.getCompoundDrawables()[0].setTint(color);

        // The placeholder label and its four icons get the colour as well, so both states look
        // alike.
        binding.placeholder.label.setTextColor(color);
        binding.placeholder.firstIcon.setColorFilter(color);
        binding.placeholder.secondIcon.setColorFilter(color);
        binding.placeholder.thirdIcon.setColorFilter(color);
        binding.placeholder.fourthIcon.setColorFilter(color);
    }

    @Subscribe
    public void getMessage(VisibilityEvent event) {

        // Position mapping is 0 name, 1 phone, 2 address, 3 email and 4 website. An unknown
        // position changes no item but still runs the group checks and setEmptyState.
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.firstItemLayout.setVisibility(View.VISIBLE);
                    binding.firstItemText.setVisibility(View.VISIBLE);
                } else {
                    binding.firstItemLayout.setVisibility(View.GONE);
                    binding.firstItemText.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (event.visible) {
                    binding.secondItemLayout.setVisibility(View.VISIBLE);
                    binding.secondItemText.setVisibility(View.VISIBLE);
                } else {
                    binding.secondItemLayout.setVisibility(View.GONE);
                    binding.secondItemText.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.fourthItemLayout.setVisibility(View.VISIBLE);
                    binding.fourthItemText.setVisibility(View.VISIBLE);
                } else {
                    binding.fourthItemLayout.setVisibility(View.GONE);
                    binding.fourthItemText.setVisibility(View.GONE);
                }
                break;
            // Address and website both sit in secondGroup, so hiding one of them hides the whole
            // group here for now.
            case 2:
                if (event.visible) {
                    binding.secondGroup.setVisibility(View.VISIBLE);
                    binding.thirdItemText.setVisibility(View.VISIBLE);
                    binding.thirdItemSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.secondGroup.setVisibility(View.GONE);
                    binding.thirdItemText.setVisibility(View.GONE);
                    binding.thirdItemSeparator.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (event.visible) {
                    binding.secondGroup.setVisibility(View.VISIBLE);
                    binding.fifthItemText.setVisibility(View.VISIBLE);
                    binding.fifthItemSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.secondGroup.setVisibility(View.GONE);
                    binding.fifthItemText.setVisibility(View.GONE);
                    binding.fifthItemSeparator.setVisibility(View.GONE);
                }
                break;
        }

        if (binding.firstItemLayout.getVisibility() == View.VISIBLE || binding.secondItemLayout.getVisibility() == View.VISIBLE || binding.fourthItemLayout.getVisibility() == View.VISIBLE) {
            binding.firstGroup.setVisibility(View.VISIBLE);
        } else {
            binding.firstGroup.setVisibility(View.GONE);
        }

        // Both groups are rebuilt from their items. Example: position 4 hidden while the address
        // is visible; case 4 sets secondGroup to GONE, then this check sees thirdItemText VISIBLE
        // and restores secondGroup.
        if (binding.thirdItemText.getVisibility() == View.VISIBLE || binding.fifthItemText.getVisibility() == View.VISIBLE) {
            binding.secondGroup.setVisibility(View.VISIBLE);
        } else {
            binding.secondGroup.setVisibility(View.GONE);
        }

        // The event's own state decides the placeholder, whatever the items above ended up as; a
        // state of 0 hides the content.
        setEmptyState(event.state);
    }

    @Subscribe
    public void getMessage(ContentEvent event) {

        // The new content replaces the shared field that updateVisibility reads at the end of this
        // handler.
        content = event.content;

        // Null or whitespace-only fields are cleared and their rows hidden. Non-blank fields only
        // get their text, and updateVisibility decides whether they appear.
        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.firstItemText.setText(content.name);
        } else {
            binding.firstItemText.setText("");
            binding.firstItemLayout.setVisibility(View.GONE);
            binding.firstItemText.setVisibility(View.GONE);
        }
        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.secondItemText.setText(content.phone);
        } else {
            binding.secondItemText.setText("");
            binding.secondItemLayout.setVisibility(View.GONE);
            binding.secondItemText.setVisibility(View.GONE);
        }
        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.fourthItemText.setText(content.email);
        } else {
            binding.fourthItemText.setText("");
            binding.fourthItemLayout.setVisibility(View.GONE);
            binding.fourthItemText.setVisibility(View.GONE);
        }
        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.fifthItemText.setText(content.website);
        } else {
            binding.fifthItemText.setText("");
            binding.fifthItemText.setVisibility(View.GONE);
            binding.fifthItemSeparator.setVisibility(View.GONE);
        }
        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.thirdItemText.setText(content.address);
        } else {
            binding.thirdItemText.setText("");
            binding.secondGroup.setVisibility(View.GONE);
            binding.thirdItemText.setVisibility(View.GONE);
            binding.thirdItemSeparator.setVisibility(View.GONE);
        }

        // This choice uses the flags from the previous updateVisibility call. updateVisibility
        // below repeats it with fresh flags and the new content, and its result is the one that
        // stays.
        if (visibility != null) {
            if (!visibility.showName && !visibility.showPhone && !visibility.showEmail && !visibility.showWeb && !visibility.showAddress) {
                setEmptyState(0);
            } else {
                binding.placeholder.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }


        updateVisibility();
    }

    @Subscribe
    public void getMessage(ThemeColorEvent event) {

        // Both theme colours are parsed before any view changes, so an unparseable second colour
        // also leaves the accents unchanged.
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());

        // setBackgroundTintList keeps whatever background drawable each view already has and only
        // recolours it. Eight accents take the first colour.
        binding.firstAccent.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.fourthAccent.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.thirdAccent.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.eighthAccent.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.fifthAccent.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.sixthAccent.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.seventhAccent.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        binding.secondAccent.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        // The two item groups take the second colour, which sets them apart from the accents.
        binding.firstGroup.setBackgroundTintList(ColorStateList.valueOf(secondColor));
        binding.secondGroup.setBackgroundTintList(ColorStateList.valueOf(secondColor));
    }

    public void updateVisibility() {
        // The flags are read from the DAO on every call instead of reusing the cached field.
        visibility = database.getSelectedOptionDao().getVisibility();
        if (content != null && visibility != null) {
            // These blocks only ever set rows to VISIBLE, and only for a flag that is on with
            // non-blank text. Rows hidden earlier by a ContentEvent or VisibilityEvent stay hidden
            // unless they pass here.
            if (visibility.showName && content.name != null && !content.name.trim().isEmpty()) {
                binding.firstItemLayout.setVisibility(View.VISIBLE);
                binding.firstItemText.setVisibility(View.VISIBLE);
            }
            if (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) {
                binding.secondItemLayout.setVisibility(View.VISIBLE);
                binding.secondItemText.setVisibility(View.VISIBLE);
            }
            if (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) {
                binding.fourthItemLayout.setVisibility(View.VISIBLE);
                binding.fourthItemText.setVisibility(View.VISIBLE);
            }
            if (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) {
                binding.secondGroup.setVisibility(View.VISIBLE);
                binding.fifthItemText.setVisibility(View.VISIBLE);
                binding.fifthItemSeparator.setVisibility(View.VISIBLE);
            }
            if (visibility.showAddress && content.address != null && !content.address.trim().isEmpty()) {
                binding.secondGroup.setVisibility(View.VISIBLE);
                binding.thirdItemText.setVisibility(View.VISIBLE);
                binding.thirdItemSeparator.setVisibility(View.VISIBLE);
            }

            // Content shows if any field passes the same test as the blocks above. Example:
            // showPhone true with phone "123" shows the content; with phone "" and the other flags
            // off, the placeholder is shown through setEmptyState(0).
            if ((visibility.showName && content.name != null && !content.name.trim().isEmpty()) || (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) || (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) || (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) || (visibility.showAddress && content.address != null && !content.address.trim().isEmpty())) {
                binding.placeholder.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(0);
            }
        } else {
            // No content or no stored flags also means the placeholder is shown.
            setEmptyState(0);
        }

    }

    // 0 shows the placeholder, any other value shows the footer content
    public final void setEmptyState(int state) {
        if (state == 0) {
            binding.placeholder.container.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.placeholder.container.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
