/*
 * Maps a list position to a font name, looks up the font resource of that name and applies it
 * through the activity.
 */
package g1;

import androidx.core.content.res.ResourcesCompat;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

import java.util.List;

import v3.FontAdapter;

/**
 * The wish text's font list: the picked font (a font resource of that name) becomes the
 * selected text's typeface.
 */
public class WishFontListener implements FontAdapter.Listener {

    private final CreateWishTextActivity activity;
    private final List<String> fonts;

    public WishFontListener(CreateWishTextActivity activity, List<String> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public void onItemClick(int position) {
        // getIdentifier returns 0 when no font resource has that name; the text then gets a null
        // typeface instead of a lookup failure.
        int id = activity.getResources().getIdentifier(fonts.get(position), "font", activity.getPackageName());
        activity.setTypeface(id == 0 ? null : ResourcesCompat.getFont(activity, id));
    }
}
