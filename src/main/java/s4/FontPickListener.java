/*
 * Maps a tapped list position to a font resource by name and hands the resulting typeface to the
 * editor's setTextFont.
 */
package s4;

import androidx.core.content.res.ResourcesCompat;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import java.util.List;

import v3.FontAdapter;

/**
 * The font list: the picked font (a font resource of that name) becomes the selected text's
 * typeface.
 */
public class FontPickListener implements FontAdapter.Listener {

    private final CustomBannerActivity activity;
    private final List<String> fonts;

    public FontPickListener(CustomBannerActivity activity, List<String> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public void onItemClick(int position) {
        // getIdentifier searches the app's font resources for the name and returns 0 when none
        // exists. In that case null is passed on instead of a typeface.
        int id = activity.getResources().getIdentifier(fonts.get(position), "font", activity.getPackageName());
        activity.setTextFont(id == 0 ? null : ResourcesCompat.getFont(activity, id));
    }
}
