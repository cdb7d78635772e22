/*
 * Click handler whose action is chosen by the case number given at construction. Both cases only
 * forward to the editor activity or to the shared toggle helper.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * Case 0, New profile: opens the profile form. Case 1, the text card's More: shows or hides the
 * card with the other text tools.
 */
public class NewProfileOrMoreListener implements View.OnClickListener {

    private final CustomBannerActivity activity;
    private final int caseNo;

    public NewProfileOrMoreListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        // Any case number other than 0 or 1 leaves the click without effect.
        switch (caseNo) {
            case 0:
                activity.launchProfileEditor();
                break;
            case 1:
                EditorActions.toggle(activity, activity.overlayCard);
                break;
            default:
                break;
        }
    }
}
