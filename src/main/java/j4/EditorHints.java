/*
 * Shows each of two one-time toasts, with one boolean per hint in a private preferences file, so
 * the text hint and the logo hint are tracked separately.
 */
package j4;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * The first time a text and the first time a logo lands on the banner, tells the user how to
 * work with it; after that it stays quiet.
 */
public final class EditorHints {

    private static final String PREFS = "editor_hints";

    private EditorHints() {
    }

    public static void onTextAdded(Context context) {
        showOnce(context, "text_added", com.solletor.banner.R.string.editor_text_hint);
    }

    public static void onImageAdded(Context context) {
        showOnce(context, "image_added", com.solletor.banner.R.string.editor_logo_hint);
    }

    private static void showOnce(Context context, String key, int message) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean(key, false)) {
            // The flag is stored before the toast, so a second call right after never shows it
            // twice; clearing app data shows both again.
            prefs.edit().putBoolean(key, true).apply();
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
