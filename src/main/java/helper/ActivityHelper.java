/*
 * Keeps one Activity reference, fixed at construction in a final field.
 */
package helper;

import android.app.Activity;

/** Held by the launch screens for their activity; no screen calls a member of it yet. */
public class ActivityHelper {

    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
