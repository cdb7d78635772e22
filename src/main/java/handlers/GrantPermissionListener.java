/*
 * Dialog button handler that hands control back to the profile screen so it can request
 * permissions again.
 */
package handlers;

import android.content.DialogInterface;

import com.solletor.banner.ui.activity.ProfileActivity;

/** "Yes, Grant permissions": asks again for the permissions still missing. */
public class GrantPermissionListener implements DialogInterface.OnClickListener {

    private final ProfileActivity activity;

    public GrantPermissionListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Called after dismiss, so the new request does not start while this dialog is still up.
        activity.requestMissingPermissions();
    }
}
