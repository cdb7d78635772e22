/*
 * Starts ContactUsActivity through the screen's activity-result launcher rather than
 * startActivity, so the launcher's registered callback receives the result.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.solletor.banner.ui.activity.ContactUsActivity;
import com.solletor.banner.ui.activity.SeeAllEventActivity;

/**
 * The action button at the foot of an event list's drawer: opens ContactUsActivity.
 */
public class DrawerActionClickListener implements View.OnClickListener {

    private final SeeAllEventActivity activity;

    /**
     * The screen builds it only with 4.
     */
    public DrawerActionClickListener(SeeAllEventActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.activityLauncher.launch(new Intent(activity, ContactUsActivity.class));
    }
}
