/*
 * Toggles the selected sticker's mirror flag and redraws. With no sticker selected, the tap does
 * nothing.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

import p3.StickerEntity;

/**
 * The wish image's Flip (flipButton): mirrors the selected photo left to right.
 */
public class FlipPhotoListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public FlipPhotoListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StickerEntity sticker = activity.getSelectedStickerEntity();
        if (sticker != null) {
            // A second tap restores the original orientation. The invalidate is needed because the
            // flag takes effect only at the next draw.
            sticker.layer.flipped = !sticker.layer.flipped;
            activity.motionView.invalidate();
        }
    }
}
