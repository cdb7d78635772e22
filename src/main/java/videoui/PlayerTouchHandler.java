/*
 * Maps press and release on a video view to VideoFragments.updatePlayback: true while a finger is
 * down, false once it lifts or the gesture is cancelled.
 */
package videoui;

import android.view.MotionEvent;
import android.view.View;

import com.solletor.banner.ui.activity.video.fragment.VideoFragments;

/**
 * Holding a finger on the video pauses it; lifting it plays on.
 */
public class PlayerTouchHandler implements View.OnTouchListener {

    private final VideoFragments fragment;

    public PlayerTouchHandler(VideoFragments fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.updatePlayback(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.updatePlayback(false);
        }
        // Returning true consumes every event, so the view's own onTouchEvent and click handling
        // never run. Moves change nothing.
        return true;
    }
}
