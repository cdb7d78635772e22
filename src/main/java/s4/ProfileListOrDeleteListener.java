/*
 * Click handler whose case number, fixed at construction, chooses between toggling the profile
 * list sheet and removing the selected text through the editor activity.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * Case 0, the profile name: opens the list of business profiles. Case 1, the text card's Delete:
 * removes the text.
 */
public class ProfileListOrDeleteListener implements View.OnClickListener {

    private final CustomBannerActivity activity;
    private final int caseNo;

    public ProfileListOrDeleteListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        // Case numbers other than 0 and 1 make the click do nothing.
        switch (caseNo) {
            case 0:
                activity.toggleSheet(activity.profileListSheet);
                break;
            case 1:
                activity.removeTextEntity();
                break;
            default:
                break;
        }
    }
}
