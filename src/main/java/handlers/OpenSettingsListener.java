/*
 * Dialog button handler that opens the system app-details page for this package, so the user can
 * turn on permissions by hand.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.solletor.banner.ui.activity.ProfileActivity;

/** "Go to Settings": the app's settings page, where denied permissions can be allowed. */
public class OpenSettingsListener implements DialogInterface.OnClickListener {

    private final ProfileActivity activity;

    public OpenSettingsListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The URI is package:<this package name>; the profile screen is not finished, so the user
        // comes back to it with Back.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
