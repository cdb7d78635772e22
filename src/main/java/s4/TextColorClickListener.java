/*
 * Click handler shared by two screens. caseNo chooses which activity the untyped owner is cast to,
 * and with it which font sheet layout and behavior go to EditorActions.openTab, always at the
 * text_font_color tab.
 */
package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CreateWishTextActivity;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Colours tool: opens the font sheet on its colour picker.
 * Case 1, the wish text's Colour: the same on the wish text editor's font sheet.
 */
public class TextColorClickListener implements View.OnClickListener {

    /** The editor or, for case 1, the wish text editor. */
    private final Object owner;
    private final int caseNo;

    public TextColorClickListener(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        // Only case 1 means the wish text screen, and any other caseNo falls through to the banner
        // editor cast. owner must therefore match the case, or the cast throws ClassCastException.
        // The return stops the editor path from also running.
        if (caseNo == 1) {
            CreateWishTextActivity wish = (CreateWishTextActivity) owner;
            EditorActions.openTab(wish.fontSheetLayout, wish.fontSheetBehavior, R.id.text_font_color);
            return;
        }
        CustomBannerActivity activity = (CustomBannerActivity) owner;
        EditorActions.openTab(activity.fontLayout, activity.fontSheet, R.id.text_font_color);
    }
}
