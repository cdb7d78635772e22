/*
 * Adds 90 degrees to the selected photo's layer rotation and redraws motionView; nothing happens
 * when no photo is selected.
 */
package o4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

import p3.StickerEntity;

/**
 * The wish image's Rotate: turns the selected photo a quarter turn clockwise.
 */
public class RotateClickListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public RotateClickListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StickerEntity sticker = activity.getSelectedStickerEntity();
        if (sticker != null) {
            // For non-negative values the modulo keeps rotation within 0 to 359: 270 plus 90 gives
            // 360, which wraps to 0.
            sticker.layer.rotation = (sticker.layer.rotation + 90) % 360;
            activity.motionView.invalidate();
        }
    }
}
