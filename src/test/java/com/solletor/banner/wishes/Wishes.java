package com.solletor.banner.wishes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.ui.fragment.InputFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: run the main looper while the network answers, touch views, type into the text input. */
final class Wishes {

    private Wishes() {
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, long downTime, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 40, x, y);
        idle();
    }

    static void doubleTap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 40, x, y);
        touch(view, MotionEvent.ACTION_DOWN, now + 120, now + 120, x, y);
        touch(view, MotionEvent.ACTION_UP, now + 120, now + 160, x, y);
        idle();
    }

    /** Lays out a list so that its rows can be clicked, and clicks one. */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The open text input, or null. */
    static InputFragment input(FragmentActivity activity) {
        idle();
        return (InputFragment) activity.getSupportFragmentManager().findFragmentByTag(InputFragment.class.getName());
    }

    /** Types the text into the open text input and confirms it. */
    static void type(FragmentActivity activity, String text) {
        InputFragment input = input(activity);
        input.binding.inputText.setText(text);
        input.binding.doneButton.performClick();
        idle();
    }
}
