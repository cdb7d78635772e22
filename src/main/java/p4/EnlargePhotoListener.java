/*
 * Enlarges the sticker the activity reports as selected by a tenth per click and redraws the
 * motion view; with none selected, a click does nothing.
 */
package p4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

import p3.StickerEntity;

/**
 * The wish image's Bigger (fontButton): the selected photo a tenth larger.
 */
public class EnlargePhotoListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public EnlargePhotoListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StickerEntity sticker = activity.getSelectedStickerEntity();
        if (sticker != null) {
            // The scale multiplies, so two clicks give 1.1 × 1.1 = 1.21 times the earlier size.
            sticker.layer.scale *= 1.1f;
            activity.motionView.invalidate();
        }
    }
}
