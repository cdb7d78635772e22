/*
 * Click handler that either opens the profile form or puts back a text style that the undo
 * listener saved. It reads the static undo fields that FooterOrUndoListener shares across all
 * instances.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import r3.Font;

/**
 * Case 0, New profile: opens the profile form. Case 1, the text card's Redo: gives the text back
 * the style Undo took away.
 */
public class NewProfileOrRedoListener implements View.OnClickListener {

    private final CustomBannerActivity activity;
    private final int caseNo;

    public NewProfileOrRedoListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        switch (caseNo) {
            case 0:
                activity.launchProfileEditor();
                break;
            case 1:
                // Redo applies only when an undo is pending and that undo was made on the text
                // selected now; the identity check keeps a saved style from landing on a different
                // text.
                if (FooterOrUndoListener.undoneText != null && FooterOrUndoListener.undoneText == activity.getSelectedTextEntity()) {
                    Font saved = FooterOrUndoListener.undoneFont;
                    activity.setTextFont(saved.typeface);
                    activity.setTextColor(saved.color);
                    activity.setTextShadowColor(saved.shadowColor);
                    activity.setTextShadowBlur(saved.shadowRadius);
                    activity.setTextShadowX(saved.shadowDx);
                    activity.setTextShadowY(saved.shadowDy);
                    FooterOrUndoListener.undoneText.layer.rotation = FooterOrUndoListener.undoneRotation;
                    // Clearing the pending text turns a second Redo into a no-op until the next
                    // Undo.
                    FooterOrUndoListener.undoneText = null;
                    activity.motionView.invalidate();
                }
                break;
            default:
                break;
        }
    }
}
