/*
 * Closes the app from the permission request dialog: the dialog goes away, then finishAffinity
 * finishes the profile screen and every activity under it with the same affinity.
 */
package handlers;

import android.content.DialogInterface;

import com.solletor.banner.ui.activity.ProfileActivity;

/** "No, Exit app" in the permission dialog: the app closes. */
public class ExitAppListener implements DialogInterface.OnClickListener {

    private final ProfileActivity activity;

    public ExitAppListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
