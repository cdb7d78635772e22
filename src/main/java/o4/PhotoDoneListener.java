/*
 * Clears the selection on the wish image's motionView when clicked; the photo's layer values are
 * not touched.
 */
package o4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

/**
 * The wish image's Done (saveButton): leaves the selected photo as it is; the photo tools close.
 */
public class PhotoDoneListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public PhotoDoneListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.motionView.unselectEntity();
    }
}
