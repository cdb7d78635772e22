// Stand-in for HMS ML Kit's MLRemoteProductVisionSearchAnalyzer, the cloud product search. There is
// no service here: the product set is taken as a catalogue of plain colour swatches, and a search
// ranks them by the share of the searched image's pixels that lie nearest to each swatch's colour
// (largest share first, at most largestNumOfReturns, none under 5%). Product ids read
// "<product set>/<colour>"; the possibility is the share.
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MLRemoteProductVisionSearchAnalyzer {

    private static final String[] NAMES = {"black", "white", "grey", "red", "yellow", "green", "cyan", "blue",
        "magenta"};

    private static final int[] SWATCHES = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, Color.YELLOW,
        Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};

    private final MLRemoteProductVisionSearchAnalyzerSetting setting;

    public MLRemoteProductVisionSearchAnalyzer(MLRemoteProductVisionSearchAnalyzerSetting setting) {
        this.setting = setting;
    }

    /** Ends the analyzer; the stand-in holds no connection or buffer to release. */
    public void stop() throws IOException {
    }

    /** Searches the product set for the frame's image; blocks, as a remote call does. */
    public List<MLVisionSearchProduct> analyseFrame(MLFrame frame) {
        Bitmap bitmap = frame.readBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] counts = new int[SWATCHES.length];
        for (int pixel : pixels) {
            counts[nearestSwatch(pixel)]++;
        }
        List<MLVisionSearchProduct> products = new ArrayList<>();
        while (products.size() < setting.getLargestNumOfReturns()) {
            int best = 0;
            for (int i = 1; i < counts.length; i++) {
                best = counts[i] > counts[best] ? i : best;
            }
            float share = (float)counts[best] / pixels.length;
            if (share < 0.05f) {
                break;
            }
            products.add(new MLVisionSearchProduct(setting.getProductSetId() + "/" + NAMES[best], share));
            counts[best] = 0;
        }
        return products;
    }

    private static int nearestSwatch(int pixel) {
        int nearest = 0;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < SWATCHES.length; i++) {
            int dr = Color.red(pixel) - Color.red(SWATCHES[i]);
            int dg = Color.green(pixel) - Color.green(SWATCHES[i]);
            int db = Color.blue(pixel) - Color.blue(SWATCHES[i]);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
