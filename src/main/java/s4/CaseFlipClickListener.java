/*
 * Handles two buttons by caseNo: case 3 works on the wish text editor and every other value on the
 * banner editor, with owner cast to match.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishTextActivity;
import com.solletor.banner.ui.activity.CustomBannerActivity;

import q3.TextEntity;
import r3.Font;

/**
 * The Case tool: shows the selected text as typed, in capitals, then in small letters.
 * Case 3, the wish text's Flip: mirrors the selected text.
 */
public class CaseFlipClickListener implements View.OnClickListener {

    /** The editor or, for case 3, the wish text editor. */
    private final Object owner;
    private final int caseNo;

    public CaseFlipClickListener(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        if (caseNo == 3) {
            CreateWishTextActivity wish = (CreateWishTextActivity) owner;
            TextEntity text = wish.getSelectedtTextEntity();
            if (text != null) {
                text.layer.flipped = !text.layer.flipped;
                // The flag is read only while drawing, so the view is invalidated to show the
                // mirrored text.
                wish.motionView.invalidate();
            }
            return;
        }
        CustomBannerActivity activity = (CustomBannerActivity) owner;
        Font font = EditorActions.font(activity);
        if (font != null) {
            // Steps textCase through 0, 1 and 2 and back round. For example, 2 becomes (2 + 1) % 3
            // = 0.
            font.textCase = (font.textCase + 1) % 3;
            EditorActions.restyle(activity);
        }
    }
}
