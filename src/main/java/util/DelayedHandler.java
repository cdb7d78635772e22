/*
 * Handler bound to the main looper, paired with a static failure count per url. mayRetry raises
 * the count and loaded clears it, which caps how often one image is retried in a row.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Main-thread Handler with which Category.loadImage and BannerData.loadImage post a retry of a
 * failed image load (as CreateWishImageActivity and CreateWishTextActivity do).
 */
public class DelayedHandler extends Handler {

    /** A failed image load is tried again at most this many times in a row. */
    public static final int MAX_RETRIES = 5;

    /** Failed loads in a row, by image address (main thread only). */
    private static final Map<String, Integer> failures = new HashMap<>();

    public DelayedHandler() {
        super(Looper.getMainLooper());
    }

    /** Counts a failed load of url; true while it may be tried again. */
    public static boolean mayRetry(String url) {
        // merge stores 1 for a new url, or adds 1 to the count, and returns the new total. The
        // first five failures return true and the sixth returns false. The url then stays refused
        // until loaded removes it.
        return failures.merge(url, 1, Integer::sum) <= MAX_RETRIES;
    }

    /** A load of url succeeded, so its next failure starts a new count. */
    public static void loaded(String url) {
        failures.remove(url);
    }
}
