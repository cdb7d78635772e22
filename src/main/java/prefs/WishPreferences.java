/*
 * Wipes the wish text editor's stored preferences and leaves the editor it used in a static field
 * that all instances share.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The wish text editor's preferences ("wish_editor"): its texts under "text_point". The editor
 * used last is kept in {@link #editor}.
 */
public class WishPreferences {

    public static SharedPreferences.Editor editor;

    /** Forgets the stored texts. */
    public void clear(Context context) {
        editor = context.getSharedPreferences("wish_editor", Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so the texts are gone from storage by the time clear
        // returns.
        editor.clear().commit();
    }
}
