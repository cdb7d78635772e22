package s4;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solletor.banner.ui.activity.CreateWishTextActivity;
import com.solletor.banner.ui.activity.CustomBannerActivity;
import com.solletor.banner.ui.fragment.InputFragment;

import q3.TextEntity;
import r3.Font;
import r3.TextLayer;

/**
 * Case 3, the Align text tool: aligns the lines of the selected text centred, left, then right.
 * Case 4, the footer sheet's Previous: shows the previous footer design. Case 2, the wish text's
 * Edit: opens the text input for the selected text.
 */
public class AlignPreviousEditClickListener implements View.OnClickListener {

    /** The editor, the wish text editor or, for the footer designs, their pager. */
    private final Object owner;
    /**
     * Selects which of three unrelated buttons this instance serves. Each case casts owner to the
     * type it needs, so owner must match the case or the cast fails. Any other value does nothing.
     */
    private final int caseNo;

    public AlignPreviousEditClickListener(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        if (caseNo == 2) {
            CreateWishTextActivity wish = (CreateWishTextActivity) owner;
            TextEntity text = wish.getSelectedtTextEntity();
            if (text != null) {
                // Opens the input dialog filled with the selected text's current string. With
                // nothing selected, the tap is ignored.
                InputFragment.newInstance(((TextLayer) text.layer).text).show(wish.getSupportFragmentManager(), InputFragment.class.getName());
            }
        } else if (caseNo == 4) {
            ViewPager pager = (ViewPager) owner;
            // Math.max keeps the index at 0, so on the first design the pager stays put.
            pager.setCurrentItem(Math.max(0, pager.getCurrentItem() - 1), true);
        } else if (caseNo == 3) {
            CustomBannerActivity activity = (CustomBannerActivity) owner;
            Font font = EditorActions.font(activity);
            if (font != null) {
                // Cycles centre, left, right, then centre again, and any other stored value goes
                // to centre. The font is changed in place, so restyle must follow before the text
                // redraws.
                font.alignment = font.alignment == Font.ALIGN_CENTER ? Font.ALIGN_LEFT : font.alignment == Font.ALIGN_LEFT ? Font.ALIGN_RIGHT : Font.ALIGN_CENTER;
                EditorActions.restyle(activity);
            }
        }
    }
}
