/*
 * Click handler holding the category screen; each click opens the drawer from the end edge, which
 * DrawerButtonListener closes again.
 */
package handlers;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.solletor.banner.ui.activity.BannerCategoryActivity;

/**
 * The menu button in the category screen's toolbar: opens the drawer.
 */
public class MenuButtonListener implements View.OnClickListener {

    private final BannerCategoryActivity activity;

    /**
     * The screen builds it only with 0.
     */
    public MenuButtonListener(BannerCategoryActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // END follows the layout direction, so in a right-to-left locale the drawer slides in from
        // the left.
        activity.drawerLayout.openDrawer(GravityCompat.END);
    }
}
