/*
 * Keeps one Context reference, fixed at construction in a final field.
 */
package helper;

import android.content.Context;

/** Held by the launch screens for their context; no screen calls a member of it yet. */
public class ContextHelper {

    private final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
