/*
 * Asks the given ImagePicker to show the message, then returns a new main-looper Handler. The
 * caller posts the next step on it, so that step runs on a later turn of the main thread.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import utils.ImagePicker;

/**
 * Shows a progress message before a delayed step.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    /**
     * Shows the message in the progress dialog and returns a main-thread handler to post the
     * step that follows it.
     */
    public static Handler showProgress(ImagePicker dialog, String message) {
        dialog.show(message);
        return new Handler(Looper.getMainLooper());
    }
}
