// Stand-in for the product search plugin's camera (camera.CameraManager, which runs the device
// camera into the preview view). There is no camera on the host: this one films a generated scene,
// a test pattern computed for the configured preview size, rotation and facing (a light grey
// backdrop with a red box, a blue disc and a green bar, placed in proportion to the frame), and
// hands the preview frame to the CustomerTextureView it was opened on. Focus has nothing to do.
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.huawei.hms.mlplugin.productvisionsearch.view.CustomerTextureView;

import java.io.IOException;

public class CameraManager {

    public interface PreviewSizeListener {
        void setPreviewSize(Point point);
    }

    private final CameraConfig config;

    private PreviewSizeListener listener;

    private CustomerTextureView view;

    public CameraManager(Context context, CameraConfig config) {
        this.config = config;
    }

    public void setPreviewListener(PreviewSizeListener listener) {
        this.listener = listener;
    }

    public void open(CustomerTextureView textureView) throws IOException {
        view = textureView;
        if (listener != null) {
            listener.setPreviewSize(config.previewSize);
        }
    }

    public void startPreview() {
        if (view != null) {
            view.showFrame(captureFrame());
        }
    }

    public void startFocus(int timeout) {
    }

    /** The view keeps showing the last frame. */
    public void stopPreview() {
    }

    public void close() {
        view = null;
    }

    public void release() {
        close();
        listener = null;
    }

    /** One frame of the scene, upright for the display (the sensor's landscape frame turned by rotation). */
    private Bitmap captureFrame() {
        boolean turned = config.rotation % 180 != 0;
        int width = turned ? config.previewSize.y : config.previewSize.x;
        int height = turned ? config.previewSize.x : config.previewSize.y;
        int[] pixels = new int[width * height];
        float discX = 0.68f * width;
        float discY = 0.6f * height;
        float radius = 0.2f * Math.min(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float sx = config.frontFacing ? width - 1 - x : x;
                int colour = 0xFFE0E0E0;
                if (sx >= 0.12f * width && sx < 0.55f * width && y >= 0.12f * height && y < 0.4f * height) {
                    colour = 0xFFD32F2F;
                } else if ((sx - discX) * (sx - discX) + (y - discY) * (y - discY) < radius * radius) {
                    colour = 0xFF1976D2;
                } else if (sx >= 0.15f * width && sx < 0.45f * width && y >= 0.72f * height && y < 0.82f * height) {
                    colour = 0xFF388E3C;
                }
                pixels[y * width + x] = colour;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
