/*
 * Stand-in for the FrameEntity of the motion view library (com.csiw.motionview, served by no registry):
 * a frame or sticker picture from the sticker list; not an ImageEntity.
 */
package p3;

import android.graphics.Bitmap;

import q3.MotionEntity;
import r3.Layer;

public class FrameEntity extends MotionEntity {

    public FrameEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
    }
}
