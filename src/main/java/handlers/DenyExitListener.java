/*
 * Closes the app from the dialog shown after permissions were denied for good: the dialog goes
 * away, then finishAffinity ends the profile screen's whole task affinity.
 */
package handlers;

import android.content.DialogInterface;

import com.solletor.banner.ui.activity.ProfileActivity;

/** "No, Exit app" after permissions were denied for good: the app closes. */
public class DenyExitListener implements DialogInterface.OnClickListener {

    private final ProfileActivity activity;

    public DenyExitListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first so the dialog does not outlive the finishing activity.
        dialog.dismiss();
        activity.finishAffinity();
    }
}
