/*
 * Advances the status viewer's pager by one page, animated, each time it runs. The screen decides
 * when it runs.
 */
package runnables;

import com.solletor.banner.ui.activity.DigitalStatusActivity;

/**
 * Moves the status viewer on to the next status when the shown one's time is up.
 */
public class AutoScrollRunnable implements Runnable {

    private final DigitalStatusActivity activity;

    /**
     * The screen builds it only with 4.
     */
    public AutoScrollRunnable(DigitalStatusActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Past the last page the requested index is out of range, and ViewPager clamps it, so the
        // viewer stays on the last status.
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
    }
}
