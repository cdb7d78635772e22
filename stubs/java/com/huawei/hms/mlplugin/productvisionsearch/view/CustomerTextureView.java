// Stand-in for the product search plugin's preview view (CustomerTextureView, a TextureView that
// the device camera draws into). A TextureView draws nothing and gives no bitmap without a
// hardware-accelerated window, which the host does not have. This view draws the frames that the
// camera stand-in (camera.CameraManager) hands it, tells its SurfaceTextureListener that its
// surface is ready once it is attached (and gone when detached), and getBitmap() returns the last
// frame at the view's size. adjustPreviewSize covers the screen with the preview's aspect.
package com.huawei.hms.mlplugin.productvisionsearch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

public class CustomerTextureView extends View {

    private TextureView.SurfaceTextureListener listener;

    private SurfaceTexture surface;

    private Bitmap frame;

    public CustomerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener only ever hears of availability and destruction; onSurfaceTextureSizeChanged
     * and onSurfaceTextureUpdated are never called here, unlike TextureView, which calls them when
     * the view is resized and for each new frame.
     */
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        this.listener = listener;
    }

    /** Shows a camera frame (called by the camera). */
    public void showFrame(Bitmap bitmap) {
        frame = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        if (frame == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(frame, getWidth(), getHeight(), true);
    }

    /**
     * Sizes the view to cover the screen with the preview's aspect; a portrait screen shows the
     * landscape preview turned a quarter.
     */
    public void adjustPreviewSize(Point previewSize, int screenWidth, int screenHeight) {
        boolean portrait = screenHeight > screenWidth;
        int previewWidth = portrait ? previewSize.y : previewSize.x;
        int previewHeight = portrait ? previewSize.x : previewSize.y;
        float scale = Math.max((float)screenWidth / previewWidth, (float)screenHeight / previewHeight);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = Math.round(previewWidth * scale);
        params.height = Math.round(previewHeight * scale);
        setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                if (surface == null && isAttachedToWindow()) {
                    surface = new SurfaceTexture(false);
                    if (listener != null) {
                        listener.onSurfaceTextureAvailable(surface, getWidth(), getHeight());
                    }
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (surface != null) {
            if (listener != null) {
                // The value the listener returns is ignored and the surface is always released
                // below, unlike TextureView, which releases it only when the listener returns
                // true.
                listener.onSurfaceTextureDestroyed(surface);
            }
            surface.release();
            surface = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
