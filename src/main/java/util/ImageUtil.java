/*
 * Stateless static helpers for the product search screens that read the window, the display
 * configuration and the content resolver at each call.
 */
package util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.WindowManager;

/** Window and image helpers of the product search plugin. */
public final class ImageUtil {

    private ImageUtil() {
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Whether the device's natural (rotation 0) orientation is landscape, as on most tablets. */
    public static boolean isNaturalLandscape(Context context) {
        // Compares the current orientation with the display rotation. Landscape at 0 or 180
        // degrees, or portrait at 90 or 270, means a landscape-natural device. A tablet held
        // upright reports landscape at rotation 0: true != false gives true. A phone turned
        // sideways reports landscape at 90: true != true gives false.
        int rotation = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
            .getRotation();
        boolean landscape =
            context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        return landscape != turned;
    }

    public static long getArea(Rect rect) {
        // The cast to long comes before the multiply, so a large width times height cannot
        // overflow int.
        return (long)rect.width() * rect.height();
    }

    /** The file path behind an album Uri: a file Uri's path, or the media store's data column. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds its path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Any other scheme is queried for the DATA column, and the cursor is closed by
        // try-with-resources. A null or empty cursor gives null. getColumnIndexOrThrow throws if
        // the provider lacks the column.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
