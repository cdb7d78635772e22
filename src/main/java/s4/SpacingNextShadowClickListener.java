/*
 * Click handler shared by three screens; the case number decides which type the owner is cast to
 * and what the click does.
 */
package s4;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CreateWishTextActivity;
import com.solletor.banner.ui.activity.CustomBannerActivity;

import r3.Font;

/**
 * Case 2, the Spacing text tool: steps the letter spacing of the selected text through 0, 0.05,
 * 0.1 and 0.2 em. Case 3, the footer sheet's Next: shows the next footer design. Case 1, the
 * wish text's Shadow: opens the shadow sheet.
 */
public class SpacingNextShadowClickListener implements View.OnClickListener {

    /** The editor, the wish text editor or, for the footer designs, their pager. */
    private final Object owner;
    private final int caseNo;

    public SpacingNextShadowClickListener(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        // The owner must match the case: the wish text editor for 1, a ViewPager for 3 and the
        // banner editor for 2. Any other number does nothing.
        if (caseNo == 1) {
            CreateWishTextActivity wish = (CreateWishTextActivity) owner;
            EditorActions.openTab(wish.shadowSheetLayout, wish.shadowSheetBehavior, R.id.text_shadow_size);
        } else if (caseNo == 3) {
            ViewPager pager = (ViewPager) owner;
            // ViewPager keeps the index in range, so Next on the last design stays on it.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else if (caseNo == 2) {
            CustomBannerActivity activity = (CustomBannerActivity) owner;
            Font font = EditorActions.font(activity);
            if (font != null) {
                // The thresholds between steps absorb float error: 0 becomes 0.05, 0.05 becomes
                // 0.1, 0.1 becomes 0.2, and 0.2 or any larger value goes back to 0.
                font.letterSpacing = font.letterSpacing < 0.01f ? 0.05f : font.letterSpacing < 0.07f ? 0.1f : font.letterSpacing < 0.15f ? 0.2f : 0f;
                EditorActions.restyle(activity);
            }
        }
    }
}
