/*
 * Stand-in for the entity base class of the motion view library (com.csiw.motionview, served by
 * no registry), written from the app's callers: a picture placed on the canvas by its layer
 * (centre, scale, rotation, flip, opacity, tint), drawn by MotionView.
 */
package q3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import r3.Layer;

public abstract class MotionEntity {

    public Layer layer;
    /** The canvas size the entity was made for; the layer's centre is a share of it. */
    protected final int canvasWidth, canvasHeight;
    /** The entity's pixels at scale 1, in pixels of that canvas. */
    protected Bitmap bitmap;

    protected MotionEntity(Layer layer, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.canvasWidth = Math.max(1, canvasWidth);
        this.canvasHeight = Math.max(1, canvasHeight);
    }

    public Layer getLayer() {
        return layer;
    }

    /** Renders the entity again after its layer or font changed; pictures need nothing. */
    public void updateEntity(boolean keepCenter) {
    }

    /** The centre in pixels of the entity's canvas. */
    public PointF absoluteCenter() {
        return new PointF(layer.x * canvasWidth, layer.y * canvasHeight);
    }

    public void moveCenterTo(PointF center) {
        layer.x = center.x / canvasWidth;
        layer.y = center.y / canvasHeight;
    }

    public int getWidth() {
        return bitmap == null ? 1 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 1 : bitmap.getHeight();
    }

    /** Places the entity in the middle, its longer side 40 % of the canvas width. */
    public void fitToCanvas() {
        layer.x = 0.5f;
        layer.y = 0.5f;
        layer.scale = 0.4f * canvasWidth / Math.max(getWidth(), getHeight());
    }

    /** Maps entity pixels to the pixels of a view of the given size. */
    public Matrix matrix(int viewWidth, int viewHeight) {
        float k = layer.scale * viewWidth / canvasWidth;
        Matrix m = new Matrix();
        m.postTranslate(-getWidth() / 2f, -getHeight() / 2f);
        m.postScale(layer.flipped ? -k : k, layer.flipVertical ? -k : k);
        m.postRotate(layer.rotation);
        m.postTranslate(layer.x * viewWidth, layer.y * viewHeight);
        return m;
    }

    /** True when the view point lies on the entity. */
    public boolean contains(float px, float py, int viewWidth, int viewHeight) {
        Matrix inverse = new Matrix();
        if (!matrix(viewWidth, viewHeight).invert(inverse)) return false;
        float[] p = {px, py};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    public void draw(Canvas canvas, int viewWidth, int viewHeight) {
        layer.width = getWidth() * layer.scale / canvasWidth;
        if (bitmap == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, layer.opacity))));
        if (layer.tint != 0) paint.setColorFilter(new PorterDuffColorFilter(layer.tint, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, matrix(viewWidth, viewHeight), paint);
    }
}
