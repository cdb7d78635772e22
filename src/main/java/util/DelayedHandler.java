package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread Handler with which Category.loadImage and BannerData.loadImage post a retry of a
 * failed image load (and CreateWishTextActivity, under runDelayed).
 */
public class DelayedHandler extends Handler {

    public DelayedHandler() {
        super(Looper.getMainLooper());
    }

    /** postDelayed under the name CreateWishTextActivity uses. */
    public final boolean runDelayed(Runnable r, long delayMillis) {
        return postDelayed(r, delayMillis);
    }
}
