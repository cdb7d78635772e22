// Stand-in for the com.csiw "corpcut" crop view library (not served by any registry); see the class comment.
package com.csiw.corpcut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Stands in for the crop view of the com.csiw "corpcut" library, which no registry serves; written
 * from the app's calls (setAspectRatio, setImageBitmap, getCroppedImage). It shows the image
 * fitted into the view with a crop frame of the given aspect ratio, at first the largest frame
 * that fits, centred. Dragging moves the frame, pinching resizes it (the ratio stays); the crop
 * is the part of the image under the frame, in the image's own pixels.
 */
public class CropCutView extends View {

    private Bitmap bitmap;
    private int ratioX = 1, ratioY = 1;
    private final RectF frame = new RectF(); // in bitmap pixels
    private final Matrix toView = new Matrix();
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private final ScaleGestureDetector scaler;
    private float lastX, lastY;

    public CropCutView(Context context) {
        this(context, null);
    }

    public CropCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float width = Math.max(Math.min(frame.width() * factor, maxWidth()), Math.min(maxWidth(), 32f));
                float height = width * ratioY / ratioX;
                frame.set(frame.centerX() - width / 2, frame.centerY() - height / 2,
                        frame.centerX() + width / 2, frame.centerY() + height / 2);
                keepInside();
                invalidate();
                return true;
            }
        });
    }

    /** The frame's width to height, e.g. (1, 1) square, (1, 2) twice as tall as wide. */
    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        resetFrame();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
    }

    /**
     * The part of the image under the frame (a new bitmap with the frame's ratio), or null when
     * there is no image.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, Math.round(frame.width()));
        int height = Math.max(1, Math.round((float) width * ratioY / ratioX));
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = Math.max(1, Math.round((float) height * ratioX / ratioY));
        }
        int left = Math.max(0, Math.min(Math.round(frame.left), bitmap.getWidth() - width));
        int top = Math.max(0, Math.min(Math.round(frame.top), bitmap.getHeight() - height));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private float maxWidth() {
        return Math.min(bitmap.getWidth(), (float) bitmap.getHeight() * ratioX / ratioY);
    }

    private void resetFrame() {
        if (bitmap != null) {
            float width = maxWidth();
            float height = width * ratioY / ratioX;
            float left = (bitmap.getWidth() - width) / 2;
            float top = (bitmap.getHeight() - height) / 2;
            frame.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    private void keepInside() {
        frame.offset(Math.max(0, -frame.left), Math.max(0, -frame.top));
        frame.offset(Math.min(0, bitmap.getWidth() - frame.right), Math.min(0, bitmap.getHeight() - frame.bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, toView, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shown = new RectF();
        toView.mapRect(image);
        toView.mapRect(shown, frame);
        Path outside = new Path();
        outside.addRect(image, Path.Direction.CW);
        outside.addRect(shown, Path.Direction.CCW);
        canvas.drawPath(outside, shade);
        canvas.drawRect(shown, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaler.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaler.isInProgress()
                && event.getPointerCount() == 1) {
            float[] values = new float[9];
            toView.getValues(values);
            float scale = values[Matrix.MSCALE_X];
            frame.offset((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
            keepInside();
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
        }
        return true;
    }
}
