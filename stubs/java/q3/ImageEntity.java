/*
 * Stand-in for the image entity of the motion view library (com.csiw.motionview, served by no
 * registry): a bitmap on the canvas (the editor's logo).
 */
package q3;

import android.graphics.Bitmap;

import r3.Layer;

public class ImageEntity extends MotionEntity {

    public ImageEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
    }
}
