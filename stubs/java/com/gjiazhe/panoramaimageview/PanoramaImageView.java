package com.gjiazhe.panoramaimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import gyroscope.GyroscopeListener;

/**
 * Stand-in for the panorama image view library (not served by any registry): an image view that, in
 * panorama mode, scales its image to fill the view on the short side and scrolls the overflow with the
 * device tilt reported by a GyroscopeListener, with an optional scrollbar.
 */
public class PanoramaImageView extends AppCompatImageView {

    private boolean panoramaMode;
    private boolean invertScrollDirection;
    private boolean scrollbarEnabled = true;
    private float progressX;
    private float progressY;
    private final Paint scrollbarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PanoramaImageView(Context context) {
        this(context, null);
    }

    public PanoramaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollbarPaint.setColor(0x99FFFFFF);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setGyroscopeObserver(GyroscopeListener observer) {
        if (observer != null) {
            observer.addView(this);
        }
    }

    public void setInvertScrollDirection(boolean invert) {
        invertScrollDirection = invert;
    }

    public void setEnablePanoramaMode(boolean enable) {
        panoramaMode = enable;
        invalidate();
    }

    public void setEnableScrollbar(boolean enable) {
        scrollbarEnabled = enable;
        invalidate();
    }

    /** Progress in -1..1 along each axis, from the observer. */
    public void updateProgress(float x, float y) {
        progressX = invertScrollDirection ? -x : x;
        progressY = invertScrollDirection ? -y : y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth(), height = getHeight();
        if (!panoramaMode || drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        float scale = Math.max((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
        float imageWidth = drawable.getIntrinsicWidth() * scale, imageHeight = drawable.getIntrinsicHeight() * scale;
        float overflowX = (imageWidth - width) / 2, overflowY = (imageHeight - height) / 2;
        canvas.save();
        canvas.translate(-overflowX + overflowX * progressX, -overflowY + overflowY * progressY);
        drawable.setBounds(0, 0, (int) imageWidth, (int) imageHeight);
        drawable.draw(canvas);
        canvas.restore();
        if (scrollbarEnabled && overflowX > 0) {
            float barWidth = width * width / imageWidth;
            float left = (width - barWidth) / 2 * (1 - progressX);
            canvas.drawRect(left, height - 8, left + barWidth, height - 4, scrollbarPaint);
        }
    }
}
