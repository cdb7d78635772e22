/*
 * Draws a semi-transparent white label with a dark shadow onto a copy, sized and placed relative
 * to the bitmap's width, so the input bitmap is left unchanged.
 */
package w4;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solletor.banner.R;

/**
 * Marks an exported banner with the app's name in its lower right corner.
 */
public final class WatermarkUtils {

    private WatermarkUtils() {
    }

    /** A copy of the bitmap with the watermark on it. */
    public static Bitmap addWatermark(Resources resources, Bitmap bitmap) {
        Bitmap marked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(170);
        // On a 1500 px wide export the text is 1500 / 28 ≈ 53.6 px and the margin is 30 px. With
        // right alignment the text ends at x 1470, and its baseline sits 30 px above the bottom.
        paint.setTextSize(marked.getWidth() / 28f);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        paint.setTextAlign(Paint.Align.RIGHT);
        float margin = marked.getWidth() / 50f;
        new Canvas(marked).drawText(resources.getString(R.string.app_name), marked.getWidth() - margin, marked.getHeight() - margin, paint);
        return marked;
    }
}
