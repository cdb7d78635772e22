/*
 * Runnable that wraps a bitmap in a new sticker entity sized against the canvas, then adds,
 * positions and selects it.
 */
package s4;

import android.graphics.Bitmap;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

import p3.StickerEntity;
import r3.Layer;

/**
 * A photo from the camera or the gallery on the wish image: a new sticker in the middle of the
 * canvas, selected, with the photo tools open. A photo that could not be read (null) is left out.
 */
public class ShowBitmapRunnable implements Runnable {

    private final CreateWishImageActivity activity;
    private final Bitmap bitmap;

    public ShowBitmapRunnable(CreateWishImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap == null) return;
        // The canvas width and height are read when the runnable runs, so the sticker is sized for
        // the current layout.
        StickerEntity sticker = new StickerEntity(new Layer(), bitmap, activity.motionView.getWidth(), activity.motionView.getHeight());
        activity.motionView.addEntityAndPosition(sticker);
        activity.motionView.selectEntity(sticker, true);
    }
}
