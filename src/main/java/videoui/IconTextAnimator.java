/*
 * Drives the Create button of a VideoFragments page from a ValueAnimator. Each frame's integer
 * value picks one icon and the label at the same index.
 */
package videoui;

import android.animation.ValueAnimator;

import com.solletor.banner.ui.activity.video.fragment.VideoFragments;

/**
 * Shows the icon and label of the animator's current step on the page's Create button. The
 * animated value runs from 0 to 16, one past the last of the 16 entries, so 16 shows the last.
 */
public class IconTextAnimator implements ValueAnimator.AnimatorUpdateListener {

    private final Integer[] icons;
    private final VideoFragments fragment;
    private final String[] labels;

    public IconTextAnimator(Integer[] icons, VideoFragments fragment, String[] labels) {
        this.icons = icons;
        this.fragment = fragment;
        this.labels = labels;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Without a binding there are no views to update, so frames that arrive then are dropped.
        if (fragment.binding == null) {
            return;
        }
        // The value is clamped to the last index, so with 16 icons the end value 16 shows index
        // 15. The cast needs an integer animator, and labels must have at least as many entries as
        // icons.
        int step = Math.min((Integer) animation.getAnimatedValue(), icons.length - 1);
        fragment.binding.imageCreate.setImageResource(icons[step]);
        fragment.binding.textCreate.setText(labels[step]);
    }
}
