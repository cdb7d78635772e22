/*
 * Draws dots over an AppCompatImageView and maps taps back to detected objects. onDraw,
 * onTouchEvent and centreOf share three pieces of state: the object list, the bitmap the boxes
 * were measured on, and the selected index. centreOf converts each box centre from that bitmap's
 * pixels to view pixels, and drawing and hit testing both use it, so a dot is always hit where it
 * is drawn. showObjects and updateObjects replace the state and redraw; clear empties it and
 * removes the picture.
 */
package com.huawei.hms.mlplugin.productvisionsearch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import detection.DetectedObject;

/**
 * Shows the captured image with a dot on the centre of each detected object; the selected one is
 * drawn larger. Tapping a dot selects it and tells the OnDotClickListener.
 */
public class CustomerImageView extends AppCompatImageView {

    public interface OnDotClickListener {
        void onDotClick(DetectedObject object);
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float dotRadius;

    /**
     * Always a private copy of the caller's list, so later changes to that list do not move the
     * dots.
     */
    private List<DetectedObject> objects = new ArrayList<>();

    /**
     * The bitmap the box coordinates refer to; while it is null, box centres are used as view
     * coordinates unchanged.
     */
    private Bitmap image;

    /**
     * An index outside the object list simply leaves no dot drawn at the larger size.
     */
    private int selectedIndex;

    private OnDotClickListener listener;

    public CustomerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; the selected dot's white disc is 1.5 times this, the coloured centre is
        // half of it, and the touch radius is three times it.
        dotRadius = 8 * getResources().getDisplayMetrics().density;
    }

    public void setOnDotClickListener(OnDotClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Changes the shown picture without touching the objects, so the existing dots are remapped
     * against the new bitmap's size.
     */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    /** Shows the objects' dots with the first one selected; returns the selected index. */
    public int showObjects(Bitmap bitmap, List<DetectedObject> detected) {
        updateObjects(detected, bitmap, 0);
        return selectedIndex;
    }

    /**
     * Only stores state and invalidates; it never calls setImageBitmap, so the dots are mapped
     * against whatever drawable is already shown, for example one set through setImage.
     */
    public void updateObjects(List<DetectedObject> detected, Bitmap bitmap, int selected) {
        objects = new ArrayList<>(detected);
        image = bitmap;
        selectedIndex = selected;
        invalidate();
    }

    public void clear() {
        objects = new ArrayList<>();
        image = null;
        selectedIndex = 0;
        // Unlike updateObjects, this also removes the shown drawable.
        setImageBitmap(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots are drawn after super, so they sit on top of the image, in list order.
        for (int i = 0; i < objects.size(); i++) {
            float[] centre = centreOf(objects.get(i));
            dotPaint.setColor(Color.WHITE);
            // A white disc is drawn first, then a smaller coloured one on top; at density 2 the
            // radius is 16 px, so the selected white disc is 24 px and every centre is 8 px.
            canvas.drawCircle(centre[0], centre[1], i == selectedIndex ? dotRadius * 1.5f : dotRadius, dotPaint);
            dotPaint.setColor(i == selectedIndex ? Color.RED : Color.DKGRAY);
            canvas.drawCircle(centre[0], centre[1], dotRadius / 2, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that misses every dot falls through to the normal ImageView handling.
        int hit = dotAt(event.getX(), event.getY());
        if (hit < 0) {
            return super.onTouchEvent(event);
        }
        // Down and move events on a dot are consumed so the gesture stays with this view, but only
        // the up event changes the selection.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedIndex = hit;
            invalidate();
            if (listener != null) {
                listener.onDotClick(objects.get(hit));
            }
        }
        return true;
    }

    /**
     * Where touch areas overlap, the first object in list order wins; the radius is three dot
     * radii, for example 48 px at density 2.
     */
    private int dotAt(float x, float y) {
        for (int i = 0; i < objects.size(); i++) {
            float[] centre = centreOf(objects.get(i));
            if (Math.hypot(x - centre[0], y - centre[1]) <= dotRadius * 3) {
                return i;
            }
        }
        return -1;
    }

    /** The centre of an object's box, from image to view coordinates. */
    private float[] centreOf(DetectedObject object) {
        Rect box = object.getBorder();
        float[] centre = {box.exactCenterX(), box.exactCenterY()};
        // Without a bitmap or a drawable, the raw box centre is returned.
        if (image != null && getDrawable() != null) {
            // Scales from bitmap pixels to the drawable's intrinsic size; a box centre at x 200 on
            // a 400 px bitmap shown through an 800 px drawable becomes 400.
            centre[0] = centre[0] * getDrawable().getIntrinsicWidth() / image.getWidth();
            centre[1] = centre[1] * getDrawable().getIntrinsicHeight() / image.getHeight();
            // The image matrix then applies the scale type's scaling and offset; padding is added
            // afterwards because that matrix works inside the padded area.
            getImageMatrix().mapPoints(centre);
            centre[0] += getPaddingLeft();
            centre[1] += getPaddingTop();
        }
        return centre;
    }
}
