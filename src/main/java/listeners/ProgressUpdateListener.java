/*
 * On every animation frame, copies the animator's current value into the status viewer's
 * progressIndicator.
 */
package listeners;

import android.animation.ValueAnimator;

import com.solletor.banner.ui.activity.DigitalStatusActivity;

/**
 * Moves the status viewer's progress ring with its animation.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final DigitalStatusActivity activity;

    public ProgressUpdateListener(DigitalStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an int animator such as one from ValueAnimator.ofInt; a float animator
        // would throw ClassCastException here.
        activity.progressIndicator.setProgress((Integer) animation.getAnimatedValue());
    }
}
