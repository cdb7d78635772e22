package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread Handler with which Category.loadImage and BannerData.loadImage post a retry of a
 * failed image load.
 */
public class DelayedHandler extends Handler {

    public DelayedHandler() {
        super(Looper.getMainLooper());
    }
}
