/*
 * Stand-in for the ShapeEntity of the motion view library (com.csiw.motionview, served by no registry):
 * a shape picture.
 */
package p3;

import android.graphics.Bitmap;

import q3.MotionEntity;
import r3.Layer;

public class ShapeEntity extends MotionEntity {

    public ShapeEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
    }
}
