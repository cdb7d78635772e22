/*
 * Click handler that passes the editor's videoSheet to toggleSheet. A click carries no
 * open-or-close choice of its own, so one class serves both the badge and the Cancel button.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The watermark badge and the video sheet's Cancel: open or close the sheet that offers a video
 * to remove the watermark.
 */
public class VideoSheetToggleListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public VideoSheetToggleListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSheet(activity.videoSheet);
    }
}
