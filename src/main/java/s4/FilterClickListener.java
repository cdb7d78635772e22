package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

import p3.StickerEntity;

/**
 * The wish image's Smaller (shareButton): the selected photo a tenth smaller.
 */
public class FilterClickListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public FilterClickListener(CreateWishImageActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StickerEntity sticker = activity.getSelectedStickerEntity();
        if (sticker != null) {
            sticker.layer.scale *= 0.9f;
            activity.motionView.invalidate();
        }
    }
}
