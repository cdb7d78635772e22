/*
 * Click handler that leaves the profile form by calling the screen's navigateToBanner, saving
 * nothing here.
 */
package handlers;

import android.view.View;

import com.solletor.banner.ui.activity.ProfileActivity;

/** Skip on the profile form: home without a profile. */
public class SkipClickListener implements View.OnClickListener {

    private final ProfileActivity activity;

    public SkipClickListener(ProfileActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.navigateToBanner();
    }
}
