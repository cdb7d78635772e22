/*
 * One click opens ContactUsActivity through the activity's activityLauncher, not startActivity, so
 * the launcher's registered callback handles the return.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.solletor.banner.ui.activity.BannerCategoryActivity;
import com.solletor.banner.ui.activity.ContactUsActivity;

/**
 * The action button at the foot of the category screen's drawer: opens ContactUsActivity.
 */
public class ActionButtonListener implements View.OnClickListener {

    private final BannerCategoryActivity activity;

    /**
     * The screen builds it only with 1.
     */
    public ActionButtonListener(BannerCategoryActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new Intent is made on each click, with no extras.
        activity.activityLauncher.launch(new Intent(activity, ContactUsActivity.class));
    }
}
