/*
 * Shows a five-line contact footer whose texts come from the selected profile in the
 * DigitalBannerRoom database and whose lines are switched on by stored FooterVisibility flags.
 * onCreateView loads the content, fills the five text views and calls updateVisibility, which
 * chooses between the line layout and a placeholder. After that the Otto bus drives the fragment:
 * ColorEvent and ThemeColorEvent recolor texts, icons and backgrounds, ContentEvent swaps in new
 * content, and VisibilityEvent toggles single lines. The handlers share the binding, content and
 * visibility fields. Events reach the fragment only between the register call in onCreateView and
 * the unregister call in onDestroyView.
 */
package com.solletor.banner.ui.fragment.footer.latest;

import bus.BusProvider;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;

import databinding.LatestFooterElevenBinding;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

public class LatestFooterEleven extends Fragment {
    /**
     * Display flags. The FooterVisibility created in onCreateView is replaced by the DAO value
     * each time updateVisibility runs, and can become null there.
     */
    public FooterVisibility visibility;
    public LatestFooterElevenBinding binding;
    /**
     * Starts as an empty FooterContent, so it is not null before a stored profile or a
     * ContentEvent replaces it.
     */
    public FooterContent content = new FooterContent();
    public DigitalBannerRoom database;

    /**
     * Builds the view from stored content. The bus registration here is undone only in onDestroyView, so the
     * two calls must stay paired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.latest_footer_eleven, container, false);
        database = DigitalBannerRoom.getDatabase(getContext());
        // With no stored row, every line starts as an empty string. updateVisibility treats
        // that as blank, so the placeholder is shown.
        if (database.getProfileDao().getSelectedProfile() != null)
            content = database.getProfileDao().getSelectedProfile();
        else {
            content.phone = "";
            content.name = "";
            content.address = "";
            content.email = "";
            content.website = "";
        }
        // Default flags that last only until updateVisibility below reloads them from the
        // database.
        visibility = new FooterVisibility();
        // A stored profile may still carry null fields, and each one is shown as empty text. These
        // setText calls touch no visibility, so their order doesn't matter.
        if (content.phone != null)
            binding.secondLineText.setText(content.phone);
        else
            binding.secondLineText.setText("");

        if (content.name != null)
            binding.firstLineText.setText(content.name);
        else
            binding.firstLineText.setText("");

        if (content.address != null)
            binding.thirdLineText.setText(content.address);
        else
            binding.thirdLineText.setText("");

        if (content.email != null)
            binding.fourthLineText.setText(content.email);
        else
            binding.fourthLineText.setText("");

        if (content.website != null)
            binding.fifthLineText.setText(content.website);
        else
            binding.fifthLineText.setText("");
        // Must run after the texts are set, since it reads content to choose which lines and
        // whether the placeholder appear.
        updateVisibility();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onCreateView.
        BusProvider.getBus().unregister(this);
    }

    /**
     * Applies one color to all five lines, their left compound drawables, and the placeholder's
     * text and four icons. Color.parseColor throws IllegalArgumentException for a string it can't
     * read, so a bad value stops the handler before any view changes. Index 0 of
     * getCompoundDrawables is tinted with no null check, so every line needs a left drawable in
     * the layout.
     */
    @Subscribe
    public void getMessage(ColorEvent event) {
        int color = Color.parseColor(event.color);
        binding.firstLineText.setTextColor(color);
        binding.fourthLineText.setTextColor(color);
        binding.secondLineText.setTextColor(color);
        binding.fifthLineText.setTextColor(color);
        binding.thirdLineText.setTextColor(color);
        binding.firstLineText.getCompoundDrawables()[0].setTint(color);
        binding.secondLineText.getCompoundDrawables()[0].setTint(color);
        binding.fourthLineText.getCompoundDrawables()[0].setTint(color);
        binding.thirdLineText.getCompoundDrawables()[0].setTint(color);
        binding.fifthLineText.getCompoundDrawables()[0].setTint(color);
        binding.placeholder.messageText.setTextColor(color);
        binding.placeholder.firstIcon.setColorFilter(color);
        binding.placeholder.secondIcon.setColorFilter(color);
        binding.placeholder.thirdIcon.setColorFilter(color);
        binding.placeholder.fourthIcon.setColorFilter(color);
    }

    /**
     * Only turns lines on. A line becomes VISIBLE when its flag is set and its text is non-blank
     * after trim, but nothing here hides a line, so a line hidden earlier stays hidden unless this
     * method shows it. For example, showName true with name "  " leaves the first line as it was,
     * while name "A B" shows it.
     */
    public void updateVisibility() {
        // If the DAO returns null, or content is null, all per-line work is skipped and the final
        // else shows the placeholder.
        visibility = database.getSelectedOptionDao().getVisibility();
        if (content != null && visibility != null) {
            if (visibility.showName && content.name != null && !content.name.trim().isEmpty()) {
                binding.firstLineText.setVisibility(View.VISIBLE);
            }

            if (visibility.showPhone && content.phone != null && !content.phone.trim().isEmpty()) {
                binding.secondLineText.setVisibility(View.VISIBLE);
            }

            if (visibility.showEmail && content.email != null && !content.email.trim().isEmpty()) {
                binding.fourthLineText.setVisibility(View.VISIBLE);
            }

            if (visibility.showWeb && content.website != null && !content.website.trim().isEmpty()) {
                // lowerRow opens together with the fifth line, so the row is visible whenever
                // either of its two lines is.
                binding.lowerRow.setVisibility(View.VISIBLE);
                binding.fifthLineText.setVisibility(View.VISIBLE);
                binding.fifthLineSeparator.setVisibility(View.VISIBLE);
            }

            // The third line opens lowerRow too, like the fifth line above.
            if (visibility.showAddress && content.address != null && !content.address.trim().isEmpty()) {
                binding.lowerRow.setVisibility(View.VISIBLE);
                binding.thirdLineText.setVisibility(View.VISIBLE);
                binding.thirdLineSeparator.setVisibility(View.VISIBLE);
            }

            // Show the placeholder when no enabled line has any text
            if ((!visibility.showName || content.name == null || content.name.trim().isEmpty()) &&
                    (!visibility.showPhone || content.phone == null || content.phone.trim().isEmpty()) &&
                    (!visibility.showEmail || content.email == null || content.email.trim().isEmpty()) &&
                    (!visibility.showWeb || content.website == null || content.website.trim().isEmpty()) &&
                    (!visibility.showAddress || content.address == null || content.address.trim().isEmpty())) {
                // Example: with all flags false the placeholder shows even if every text is
                // filled, while showPhone true with phone "555" is enough to show the content
                // layout.
                setEmptyState(0);
            } else {
                // Same effect as setEmptyState with any non-zero state.
                binding.placeholder.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }

        } else
            setEmptyState(0);
    }

    // State 0 shows the placeholder, any other state shows the footer content
    public final void setEmptyState(int state) {
        if (state == 0) {
            binding.placeholder.container.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.placeholder.container.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first color goes to the two accent bars. The second color goes to the shapeBackground
     * background and to the third and fifth lines with their icons. The background is recolored in
     * place only when it is a ShapeDrawable, GradientDrawable or ColorDrawable, and any other type
     * is left as is. The second line is set to white whatever the theme.
     */
    @Subscribe
    public void getMessage(ThemeColorEvent event) {
        int firstColor = Color.parseColor(event.theme.getFirstColor());
        int secondColor = Color.parseColor(event.theme.getSecondColor());
        binding.firstAccentBar.setBackgroundColor(firstColor);
        binding.secondAccentBar.setBackgroundColor(firstColor);
        Drawable background = binding.shapeBackground.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(secondColor);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(secondColor);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(secondColor);
        }
        binding.thirdLineText.setTextColor(secondColor);
        binding.fifthLineText.setTextColor(secondColor);
        binding.thirdLineText.getCompoundDrawables()[0].setTint(secondColor);
        binding.fifthLineText.getCompoundDrawables()[0].setTint(secondColor);

        binding.secondLineText.setTextColor(Color.parseColor("#FFFFFF"));
        binding.secondLineText.getCompoundDrawables()[0].setTint(Color.parseColor("#FFFFFF"));
    }

    /**
     * event.content replaces content and is dereferenced at once, so it must not be null.
     */
    @Subscribe
    public void getMessage(ContentEvent event) {
        // The blank test here matches updateVisibility: null, or text that is only whitespace,
        // counts as blank.
        content = event.content;
        // A blank line is cleared and hidden. A non-blank one only gets its text here, and
        // updateVisibility below decides whether it shows.
        if (content.name != null && !content.name.trim().isEmpty()) {
            binding.firstLineText.setText(content.name);
        } else {
            binding.firstLineText.setText("");
            binding.firstLineText.setVisibility(View.GONE);
        }

        if (content.phone != null && !content.phone.trim().isEmpty()) {
            binding.secondLineText.setText(content.phone);
        } else {
            binding.secondLineText.setText("");
            binding.secondLineText.setVisibility(View.GONE);
        }

        if (content.email != null && !content.email.trim().isEmpty()) {
            binding.fourthLineText.setText(content.email);
        } else {
            binding.fourthLineText.setText("");
            binding.fourthLineText.setVisibility(View.GONE);
        }

        if (content.website != null && !content.website.trim().isEmpty()) {
            binding.fifthLineText.setText(content.website);
        } else {
            binding.fifthLineText.setText("");
            binding.fifthLineText.setVisibility(View.GONE);
        }

        if (content.address != null && !content.address.trim().isEmpty()) {
            binding.thirdLineText.setText(content.address);
        } else {
            binding.thirdLineText.setText("");
            // lowerRow is hidden with the third line even when the fifth line is showing.
            // updateVisibility below reopens it if the website is enabled and non-blank, so that
            // call must stay after this block.
            binding.lowerRow.setVisibility(View.GONE);
            binding.thirdLineText.setVisibility(View.GONE);
            binding.thirdLineSeparator.setVisibility(View.GONE);
        }
        // This choice rests on flags alone. updateVisibility below sets the placeholder
        // state again from flags and text, and its result is the one that stays.
        if (visibility != null) {
            if (visibility.showName || visibility.showPhone || visibility.showEmail
                    || visibility.showWeb || visibility.showAddress) {
                binding.placeholder.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(0);
            }
        }

        updateVisibility();
    }

    /**
     * position picks a line: 0 first, 1 second, 2 third, 3 fourth, 4 fifth. Any other value
     * changes no line but still recomputes lowerRow and applies state.
     */
    @Subscribe
    public void getMessage(VisibilityEvent event) {
        // Positions 2 and 4 move lowerRow and their separators along with the text. Positions 0, 1
        // and 3 toggle only their text view.
        switch (event.position) {
            case 0:
                if (event.visible) {
                    binding.firstLineText.setVisibility(View.VISIBLE);
                } else {
                    binding.firstLineText.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (event.visible) {
                    binding.secondLineText.setVisibility(View.VISIBLE);
                } else {
                    binding.secondLineText.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (event.visible) {
                    binding.lowerRow.setVisibility(View.VISIBLE);
                    binding.thirdLineText.setVisibility(View.VISIBLE);
                    binding.thirdLineSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.lowerRow.setVisibility(View.GONE);
                    binding.thirdLineText.setVisibility(View.GONE);
                    binding.thirdLineSeparator.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (event.visible) {
                    binding.fourthLineText.setVisibility(View.VISIBLE);
                } else {
                    binding.fourthLineText.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (event.visible) {
                    binding.lowerRow.setVisibility(View.VISIBLE);
                    binding.fifthLineText.setVisibility(View.VISIBLE);
                    binding.fifthLineSeparator.setVisibility(View.VISIBLE);
                } else {
                    binding.lowerRow.setVisibility(View.GONE);
                    binding.fifthLineText.setVisibility(View.GONE);
                    binding.fifthLineSeparator.setVisibility(View.GONE);
                }
                break;
        }

        // Recomputes lowerRow from both of its lines, because hiding either line above closed the
        // whole row. Example: the third line is visible and the event is position 4 with visible
        // false. Case 4 hides lowerRow, then this check sees the third line VISIBLE and opens the
        // row again.
        if (binding.thirdLineText.getVisibility() != View.VISIBLE && binding.fifthLineText.getVisibility() != View.VISIBLE) {
            binding.lowerRow.setVisibility(View.GONE);
        } else {
            binding.lowerRow.setVisibility(View.VISIBLE);
        }
        // Only event.state picks placeholder or content here. 0 shows the placeholder even when
        // lines are visible, and any other value shows the content even when no line is.
        setEmptyState(event.state);
    }
}
