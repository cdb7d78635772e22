package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The watermark badge: opens the sheet that offers a video to remove the watermark.
 */
public class u5_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public u5_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSheet(activity.videoSheet);
    }
}
