/*
 * Handles drawer item taps on the category screen by launching the contact screen through the
 * screen's own activityLauncher.
 */
package handlers;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.solletor.banner.ui.activity.BannerCategoryActivity;
import com.solletor.banner.ui.activity.ContactUsActivity;

/**
 * Every item of the category screen's drawer opens ContactUsActivity; the item is not marked as
 * selected.
 */
public class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    private final BannerCategoryActivity activity;

    public NavigationListener(BannerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Launched through the screen's activityLauncher, so the return from ContactUsActivity is
        // handled wherever that launcher was registered.
        activity.activityLauncher.launch(new Intent(activity, ContactUsActivity.class));
        return false;
    }
}
