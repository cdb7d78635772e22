/*
 * Lowers the selected photo's layer opacity by 0.25 per click and redraws motionView; with nothing
 * selected, a click does nothing.
 */
package o4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

import p3.StickerEntity;

/**
 * The wish image's Opacity (filterButton): the selected photo at 100 %, 75 %, 50 %, 25 %, then 100 % again.
 */
public class PhotoOpacityListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public PhotoOpacityListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StickerEntity sticker = activity.getSelectedStickerEntity();
        if (sticker != null) {
            float opacity = sticker.layer.opacity - 0.25f;
            // From 1.0 the steps are 0.75, 0.5, 0.25 and then 0.0, which is under 0.2 and wraps to
            // 1; a layer at 0.3 goes to 0.05 and also wraps to 1.
            sticker.layer.opacity = opacity < 0.2f ? 1f : opacity;
            activity.motionView.invalidate();
        }
    }
}
