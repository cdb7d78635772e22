/*
 * Dismisses CustomBannerActivity's progress dialog and tries downloadAds.show(); downloadBanner
 * runs here only when that returns false.
 */
package p0;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * After "Showing Add...": shows the interstitial before the download (the download follows when
 * the user closes it), or, when the ad network has none, goes on with the download at once.
 */
public class DownloadAdRunnable implements Runnable {

    private final CustomBannerActivity activity;

    public DownloadAdRunnable(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        // When show returns true, this runnable does not start the download itself.
        if (!activity.downloadAds.show()) {
            activity.downloadBanner();
        }
    }
}
