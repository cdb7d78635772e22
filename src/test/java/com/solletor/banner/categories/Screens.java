/*
 * Static helpers for the Robolectric tests. waitFor advances the main looper until server replies
 * have arrived, settle steps a drawer's slide one frame at a time, and find returns the first view
 * of a given type in a view tree.
 */
package com.solletor.banner.categories;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: run the main looper while the network answers, find views. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper (and its frames) until the condition holds; replies arrive on it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each moving 20 ms of looper time and sleeping 20 ms of real time,
        // which is about 4 s at most. The real sleep gives network threads time to post their
        // replies to the main looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // One more idle after the loop runs whatever the last reply posted, so the final check
        // sees its effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs frames for a drawer's slide (Robolectric draws nothing, so nothing else steps it). */
    static void settle(View drawerLayout) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawerLayout.computeScroll();
        }
    }

    /**
     * Searches depth-first in child order and checks the root first. It returns the first match,
     * or null when the tree has no view of that type.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
