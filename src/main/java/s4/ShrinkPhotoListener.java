/*
 * Click handler that scales the selected sticker's layer down and redraws the canvas.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

import p3.StickerEntity;

/**
 * The wish image's Smaller (shareButton): the selected photo a tenth smaller.
 */
public class ShrinkPhotoListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public ShrinkPhotoListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StickerEntity sticker = activity.getSelectedStickerEntity();
        if (sticker != null) {
            // The factor multiplies, so two taps give 0.81 and three give about 0.73; with no
            // sticker selected nothing changes.
            sticker.layer.scale *= 0.9f;
            activity.motionView.invalidate();
        }
    }
}
