/*
 * Shares one listener between two banner editor buttons, picked by caseNo. Other values do
 * nothing.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * Case 0, the Flip text tool: mirrors the selected text. Case 1, the footer's note that no field
 * can show: opens the profile form to fill them in.
 */
public class FlipTextOrProfileFormListener implements View.OnClickListener {

    private final CustomBannerActivity activity;
    private final int caseNo;

    public FlipTextOrProfileFormListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        switch (caseNo) {
            case 0:
                // Goes through EditorActions.flip, which ignores a null selection and redraws.
                EditorActions.flip(activity, activity.getSelectedTextEntity());
                break;
            case 1:
                // Opens the form through toggleSheet, the same call the profile form's Cancel
                // listener makes on profileSheet.
                activity.toggleSheet(activity.profileSheet);
                break;
            default:
                break;
        }
    }
}
