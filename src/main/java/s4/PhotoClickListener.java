/*
 * Click handler that forwards each click to the activity's image source dialog; the activity
 * handles the camera or gallery choice and its result.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

/**
 * The wish image's Add photo (cameraButton): asks for a photo from the camera or the gallery.
 */
public class PhotoClickListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public PhotoClickListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showImageSourceDialog();
    }
}
