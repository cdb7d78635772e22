/*
 * One click handler serves several buttons, which are told apart by the case number fixed at
 * construction. Each case hands its work to the editor activity or to the shared editor helpers.
 */
package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The logo's tools and the video sheet's Watch: case 0 turns the logo 15 degrees anticlockwise,
 * case 1 plays the video that removes the watermark (when the ad network has one), case 2 mirrors
 * the logo, case 3 removes it.
 */
public class LogoToolsOrWatchListener implements View.OnClickListener {

    private final CustomBannerActivity activity;
    private final int caseNo;

    public LogoToolsOrWatchListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        // A case number outside 0 to 3 makes the click do nothing.
        switch (caseNo) {
            case 0:
                EditorActions.rotate(activity, EditorActions.logo(activity), -15);
                break;
            case 1:
                // When show() returns false there is no rewarded video to play, so the user gets a
                // message instead of a silent tap.
                if (!activity.rewardAds.show()) {
                    activity.showToast(activity.getString(R.string.editor_no_video));
                }
                break;
            case 2:
                EditorActions.flip(activity, EditorActions.logo(activity));
                break;
            case 3:
                activity.removeImageEntity();
                break;
            default:
                break;
        }
    }
}
