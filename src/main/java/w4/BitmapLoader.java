/*
 * Static helpers with no state: load decodes a file, resize scales a layer to the export width,
 * and merge or overlay stack two layers into one new bitmap.
 */
package w4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Loads and composes the bitmaps of the editors: the picked background and the captured layers
 * on top of it.
 */
public final class BitmapLoader {

    /**
     * Width of an exported layer; a captured screen (about 1080 px wide) is scaled up to it.
     */
    public static final int EXPORT_WIDTH = 1500;

    private BitmapLoader() {
    }

    /**
     * The image file at path, or null when it is missing or no image.
     */
    public static Bitmap load(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The bitmap scaled to {@link #EXPORT_WIDTH}, keeping its proportions.
     */
    public static Bitmap resize(Bitmap bitmap) {
        // Height keeps the aspect ratio. A 1080 by 1920 capture gives round(1920 * 1500 / 1080) =
        // 2667, so the result is 1500 by 2667.
        int height = Math.round(bitmap.getHeight() * (float) EXPORT_WIDTH / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, EXPORT_WIDTH, height, true);
    }

    /**
     * A new bitmap of bottom's size: bottom with top drawn over it, stretched to the same size.
     */
    public static Bitmap merge(Bitmap bottom, Bitmap top) {
        // A mutable ARGB_8888 copy is needed because a Canvas draws only into mutable bitmaps, and
        // it leaves bottom unchanged. A null source rect stretches all of top over the whole
        // result, filtered for smooth scaling.
        Bitmap result = bottom.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(top, null, new Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * {@link #merge} where a layer may be missing (CreateWishTextActivity's): a missing layer
     * (null) is left out, so the other one is the result.
     */
    public static Bitmap overlay(Bitmap bottom, Bitmap top) {
        // When both layers are null the result is null.
        return bottom == null ? top : top == null ? bottom : merge(bottom, top);
    }
}
