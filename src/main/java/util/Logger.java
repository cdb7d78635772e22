/*
 * Thin static wrappers that pass the tag and message to android.util.Log at info, warning and
 * error level, with no filtering of their own.
 */
package util;

import android.util.Log;

/** Tag and message logging of the product search plugin. */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
