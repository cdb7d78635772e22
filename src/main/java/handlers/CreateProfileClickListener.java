/*
 * Each click starts a new form screen with three boolean extras and keeps no state of its own.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.solletor.banner.ui.activity.BusinessProfileActivity;
import com.solletor.banner.ui.activity.ProfileActivity;

/**
 * "Create Profile": the empty profile form (ProfileActivity) for a new profile; the list is read
 * again when the screen comes back.
 */
public class CreateProfileClickListener implements View.OnClickListener {

    private final BusinessProfileActivity activity;

    public CreateProfileClickListener(BusinessProfileActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The extras' keys must match the names ProfileActivity reads; all three are set true to
        // mark a new profile.
        activity.startActivity(new Intent(activity, ProfileActivity.class)
                .putExtra("UPDATE", true)
                .putExtra("IS_NEW", true)
                .putExtra("NEW_PROFILE", true));
    }
}
