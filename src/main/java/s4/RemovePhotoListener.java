/*
 * Click handler that deletes whatever entity the canvas has selected and hides the sticker
 * toolbar, so the tools of a deleted photo are not left on screen.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

/**
 * The wish image's Delete (removeButton): removes the selected photo and closes the photo tools.
 */
public class RemovePhotoListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public RemovePhotoListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.motionView.deleteSelectedEntity();
        activity.stickerToolbar.setVisibility(View.GONE);
    }
}
