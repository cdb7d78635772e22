/*
 * Click handler holding the category screen; each click closes the drawer on the end side, the
 * same side MenuButtonListener opens.
 */
package handlers;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.solletor.banner.ui.activity.BannerCategoryActivity;

/**
 * The close button in the category screen's drawer: closes the drawer.
 */
public class DrawerButtonListener implements View.OnClickListener {

    private final BannerCategoryActivity activity;

    /**
     * The screen builds it only with 0.
     */
    public DrawerButtonListener(BannerCategoryActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // GravityCompat.END resolves to right or left by layout direction, so both drawer buttons
        // must keep using the same edge.
        activity.drawerLayout.closeDrawer(GravityCompat.END);
    }
}
