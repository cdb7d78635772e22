/*
 * Stand-in for the StickerEntity of the motion view library (com.csiw.motionview, served by no registry):
 * a picture sticker (not a text entity).
 */
package p3;

import android.graphics.Bitmap;

import q3.MotionEntity;
import r3.Layer;

public class StickerEntity extends MotionEntity {

    public StickerEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
    }
}
