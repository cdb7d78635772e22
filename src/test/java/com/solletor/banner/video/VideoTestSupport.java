/*
 * Polls a condition for up to the given milliseconds of wall time, draining the Robolectric main
 * looper before each check so results posted from background threads reach the activity. It
 * returns false on timeout rather than failing, and with zero or negative millis it returns false
 * without ever checking.
 */
package com.solletor.banner.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Waits on the main looper for what the app does in the background (network replies, ffmpeg,
 * WorkManager).
 */
final class VideoTestSupport {

    private VideoTestSupport() {
    }

    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep gives background threads time to finish before the looper is drained
            // again.
            Thread.sleep(50);
        }
        return false;
    }
}
