/*
 * Helpers shared by the wishes tests. waitFor and idle advance the Robolectric main looper so that
 * network replies and posted work reach the activity. input finds the open InputFragment by its
 * tag, and type fills that fragment and presses done.
 */
package com.solletor.banner.wishes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.solletor.banner.ui.fragment.InputFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: run the main looper while the network answers, type into the text input (touches: editor.EditorTestBase). */
final class Wishes {

    private Wishes() {
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each of 20 ms looper time plus 20 ms real sleep, give about four
        // seconds of wall time before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // One last idle flushes work posted during the final sleep, and the assertion then fails
        // with "timed out" if the condition still does not hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The open text input, or null. */
    static InputFragment input(FragmentActivity activity) {
        idle();
        // Returns null when no fragment is registered under the class-name tag, meaning the text
        // input is not open.
        return (InputFragment) activity.getSupportFragmentManager().findFragmentByTag(InputFragment.class.getName());
    }

    /** Types the text into the open text input and confirms it. */
    static void type(FragmentActivity activity, String text) {
        InputFragment input = input(activity);
        // Assumes the input is open, since a null result from input makes this line throw
        // NullPointerException.
        input.binding.inputText.setText(text);
        input.binding.doneButton.performClick();
        idle();
    }
}
