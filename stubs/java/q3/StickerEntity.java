/*
 * Stand-in for the StickerEntity of the motion view library (com.csiw.motionview, served by no
 * registry) under the package CreateWishImageActivity imports it from: the picture sticker
 * p3.StickerEntity.
 */
package q3;

import android.graphics.Bitmap;

import r3.Layer;

public class StickerEntity extends p3.StickerEntity {

    public StickerEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, bitmap, canvasWidth, canvasHeight);
    }
}
