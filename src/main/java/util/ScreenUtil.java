/*
 * Reads system dimensions through the platform's own resource names. A missing resource id of 0
 * yields a status bar height of 0 or no navigation bar.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

/** Screen measures of the product search plugin. */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int dpToPx(float dp) {
        // Uses the system display density, not a Context's. For example, 2.5 dp at density 3 gives
        // 7.5, which rounds to 8 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
