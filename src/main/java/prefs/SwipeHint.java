/*
 * Opens the private "swipe_hint" preferences once and keeps the store and a single editor for
 * callers to read and write the count through.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences that count how often DigitalVideoActivity showed its swipe hint.
 */
public class SwipeHint {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SwipeHint(Context context) {
        this.preferences = context.getSharedPreferences("swipe_hint", Context.MODE_PRIVATE);
        // One editor made here serves every write, and its changes persist only once apply or
        // commit is called.
        this.editor = preferences.edit();
    }
}
