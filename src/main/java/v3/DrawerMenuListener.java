/*
 * Sends each drawer menu item to an action on the CustomBannerActivity: picking a background image
 * or colour, getting a logo from the gallery or the camera, or toggling the sticker, footer or
 * profile sheet. Results of the launched pickers come back through the activity's launchers, not
 * through this listener.
 */
package v3;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.solletor.banner.R;
import com.solletor.banner.pickimage.PickColorActivity;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The editor's drawer menu: backgrounds, logo, stickers, footer and profiles.
 */
public class DrawerMenuListener implements NavigationView.OnNavigationItemSelectedListener {

    private final CustomBannerActivity activity;

    public DrawerMenuListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The drawer is closed before the id is checked, so even an item that no branch matches
        // closes it.
        activity.closeDrawer();
        if (id == R.id.menu_background_image) {
            activity.openImagePicker();
        } else if (id == R.id.menu_background_color) {
            activity.colorPickLauncher.launch(new Intent(activity, PickColorActivity.class));
        } else if (id == R.id.menu_logo_gallery) {
            activity.logoPickLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        } else if (id == R.id.menu_logo_camera) {
            activity.cameraLogoLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } else if (id == R.id.menu_stickers) {
            activity.toggleSheet(activity.stickerSheet);
        } else if (id == R.id.menu_footer) {
            activity.toggleSheet(activity.mainSheet);
        } else if (id == R.id.menu_profiles) {
            activity.toggleSheet(activity.profileListSheet);
        }
        // Returning true tells the NavigationView to show the item as selected, for every id,
        // including ones no branch matches.
        return true;
    }
}
