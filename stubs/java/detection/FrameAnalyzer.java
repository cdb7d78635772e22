// Stand-in for the on-device object detector of HMS ML Kit (MLObjectAnalyzer, here
// detection.FrameAnalyzer) that the product search plugin runs on a captured image. It finds
// objects from the pixels: the image is sampled on a grid, the background is the most common
// colour along the border, and each connected region of samples that differ from it is one
// object, boxed by its extent. A region's score is how much of its box it fills; with
// classification on, a region reaching all four edges is the scene (type 5), any other is goods
// (type 1). Regions under 1/400 of the image are noise and dropped.
package detection;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FrameAnalyzer {

    private static final int COLOUR_THRESHOLD = 60;

    private final FrameAnalyzerSetting setting;

    public FrameAnalyzer(FrameAnalyzerSetting setting) {
        this.setting = setting;
    }

    public SparseArray<DetectedObject> analyseFrame(MLFrame frame) {
        Bitmap bitmap = frame.readBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cell = Math.max(1, Math.min(width, height) / 80);
        int cols = width / cell;
        int rows = height / cell;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] samples = new int[cols * rows];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                samples[r * cols + c] = pixels[(r * cell + cell / 2) * width + c * cell + cell / 2];
            }
        }
        int background = borderColour(samples, cols, rows);
        boolean[] foreground = new boolean[samples.length];
        for (int i = 0; i < samples.length; i++) {
            foreground[i] = distance(samples[i], background) > COLOUR_THRESHOLD;
        }

        List<DetectedObject> found = new ArrayList<>();
        boolean[] seen = new boolean[samples.length];
        int[] queue = new int[samples.length];
        int minCells = Math.max(4, samples.length / 400);
        for (int start = 0; start < samples.length; start++) {
            if (!foreground[start] || seen[start]) {
                continue;
            }
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            seen[start] = true;
            int left = cols;
            int top = rows;
            int right = 0;
            int bottom = 0;
            while (head < tail) {
                int index = queue[head++];
                int r = index / cols;
                int c = index % cols;
                left = Math.min(left, c);
                right = Math.max(right, c);
                top = Math.min(top, r);
                bottom = Math.max(bottom, r);
                int[] neighbours = {c > 0 ? index - 1 : -1, c < cols - 1 ? index + 1 : -1, index - cols, index + cols};
                for (int next : neighbours) {
                    if (next >= 0 && next < samples.length && foreground[next] && !seen[next]) {
                        seen[next] = true;
                        queue[tail++] = next;
                    }
                }
            }
            if (tail < minCells) {
                continue;
            }
            Rect box = new Rect(left * cell, top * cell, Math.min(width, (right + 1) * cell),
                Math.min(height, (bottom + 1) * cell));
            float score = (float)tail / ((right - left + 1) * (bottom - top + 1));
            boolean scene = left == 0 && top == 0 && right == cols - 1 && bottom == rows - 1;
            int type = !setting.classification ? 0 : scene ? 5 : 1;
            found.add(new DetectedObject(box, type, score));
        }

        if (!setting.multipleResults && found.size() > 1) {
            DetectedObject largest = found.get(0);
            for (DetectedObject object : found) {
                if (object.getBorder().width() * object.getBorder().height()
                    > largest.getBorder().width() * largest.getBorder().height()) {
                    largest = object;
                }
            }
            found.clear();
            found.add(largest);
        }
        SparseArray<DetectedObject> objects = new SparseArray<>();
        for (int i = 0; i < found.size(); i++) {
            objects.put(i, found.get(i));
        }
        return objects;
    }

    /** Nothing to release: the detector holds no engine. */
    public void stop() throws IOException {
    }

    /** The mean colour of the border samples in the most common coarse colour bin. */
    private static int borderColour(int[] samples, int cols, int rows) {
        List<Integer> border = new ArrayList<>();
        for (int i = 0; i < samples.length; i++) {
            int r = i / cols;
            int c = i % cols;
            if (r == 0 || c == 0 || r == rows - 1 || c == cols - 1) {
                border.add(samples[i]);
            }
        }
        int[] bins = new int[512];
        int modal = 0;
        for (int colour : border) {
            int bin = bin(colour);
            if (++bins[bin] > bins[modal]) {
                modal = bin;
            }
        }
        long red = 0;
        long green = 0;
        long blue = 0;
        for (int colour : border) {
            if (bin(colour) == modal) {
                red += Color.red(colour);
                green += Color.green(colour);
                blue += Color.blue(colour);
            }
        }
        int count = Math.max(1, bins[modal]);
        return Color.rgb((int)(red / count), (int)(green / count), (int)(blue / count));
    }

    private static int bin(int colour) {
        return (Color.red(colour) >> 5) << 6 | (Color.green(colour) >> 5) << 3 | Color.blue(colour) >> 5;
    }

    private static int distance(int first, int second) {
        return Math.abs(Color.red(first) - Color.red(second)) + Math.abs(Color.green(first) - Color.green(second))
            + Math.abs(Color.blue(first) - Color.blue(second));
    }
}
