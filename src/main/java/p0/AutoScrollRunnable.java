/*
 * Dismisses the progress dialog, then tries shareAds.show(); a false result means no ad was shown,
 * and shareBanner runs at once.
 */
package p0;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * After "Showing Add...": shows the interstitial before the share (the share follows when the
 * user closes it), or, when the ad network has none, goes on with the share at once.
 */
public class AutoScrollRunnable implements Runnable {

    private final CustomBannerActivity activity;

    public AutoScrollRunnable(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        // The dialog is dismissed first so it does not stay over the ad or the share.
        if (!activity.shareAds.show()) {
            activity.shareBanner();
        }
    }
}
