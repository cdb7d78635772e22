/*
 * run dismisses the status viewer's progress dialog, shows and forgets the interstitial for
 * buttonId, then calls onActionClick as though that button had been tapped. Subclasses only fix
 * buttonId to fab_download or fab_share.
 */
package listeners;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.DigitalStatusActivity;

/**
 * Runs after the status viewer's "Showing Add..." message: shows the loaded interstitial of the
 * tapped button (used once), then does what the button does when there is no ad.
 */
abstract class StatusAdRunnable implements Runnable {

    private final DigitalStatusActivity activity;
    private final int position;
    private final int buttonId;

    StatusAdRunnable(DigitalStatusActivity activity, int position, int buttonId) {
        this.activity = activity;
        this.position = position;
        this.buttonId = buttonId;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        // Any id other than fab_download takes the share branch.
        if (buttonId == R.id.fab_download) {
            activity.downloadAd.show();
            // Set to null right after showing, so the same ad object is never shown a second time.
            activity.downloadAd = null;
        } else {
            activity.shareAd.show();
            activity.shareAd = null;
        }
        // onActionClick receives a fresh View whose only set property is buttonId, together with
        // the item position.
        View button = new View(activity);
        button.setId(buttonId);
        activity.onActionClick(button, position);
    }
}
