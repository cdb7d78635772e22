/*
 * Acts on the activity's own dialog and toast helper, so it must run while that activity is alive.
 */
package g1;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * After a download: closes the progress message and says where the banner went.
 */
public class DownloadDoneRunnable implements Runnable {

    private final CustomBannerActivity activity;

    public DownloadDoneRunnable(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // progressDialog must already be set, as it is dismissed without a null check.
        activity.progressDialog.dismiss();
        activity.showToast(activity.getString(R.string.editor_downloaded));
    }
}
