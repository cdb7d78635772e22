/*
 * Runnable that swaps the logo: it removes the old image entity, adds a new one built from the
 * bitmap, redraws the canvas, and updates the editor flags and hints.
 */
package s4;

import android.graphics.Bitmap;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import j4.EditorHints;

import q3.ImageEntity;

import r3.Layer;

/**
 * Puts the picked picture on the banner as its logo, in place of the logo there was.
 */
public class ReplaceImageRunnable implements Runnable {

    private final CustomBannerActivity activity;
    private final Bitmap bitmap;

    public ReplaceImageRunnable(CustomBannerActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap leaves the current logo in place.
        if (bitmap == null) return;
        activity.removeImageEntity();
        // canvasWidth is passed for both size arguments of the new entity.
        activity.motionView.addEntityAndPosition(new ImageEntity(new Layer(), bitmap, activity.canvasWidth, activity.canvasWidth));
        activity.motionView.invalidate();
        activity.imageEditable = false;
        activity.setPlaceholderVisible(true);
        EditorHints.onImageAdded(activity.appContext);
    }
}
