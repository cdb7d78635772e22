/*
 * Routes one click by caseNo: 1 opens the wish text editor's font sheet, and any other value fades
 * the banner editor's selected text. owner must be the activity that matches.
 */
package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CreateWishTextActivity;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Fade + tool: makes the selected text more opaque.
 * Case 1, the wish text's Font: opens the font sheet on its font list.
 */
public class FadeFontClickListener implements View.OnClickListener {

    /** The editor or, for case 1, the wish text editor. */
    private final Object owner;
    private final int caseNo;

    public FadeFontClickListener(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        if (caseNo == 1) {
            CreateWishTextActivity wish = (CreateWishTextActivity) owner;
            // openTab clicks the font style tab before expanding, so the sheet opens on the font
            // list.
            EditorActions.openTab(wish.fontSheetLayout, wish.fontSheetBehavior, R.id.text_font_style);
            return;
        }
        CustomBannerActivity activity = (CustomBannerActivity) owner;
        // Raises opacity by 0.1 through fade, capped at full, so 0.5 becomes 0.6. With no text
        // selected, nothing changes.
        EditorActions.fade(activity, activity.getSelectedTextEntity(), 0.1f);
    }
}
