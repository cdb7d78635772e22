package w4;

import android.content.Context;
import android.net.Uri;

/**
 * {@link utils.FileUtils#getPath} under the class name CreateWishImageActivity imports.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static String getPath(Uri uri, Context context) {
        return utils.FileUtils.getPath(uri, context);
    }
}
