/*
 * Click handler that passes the editor and its selected text entity to EditorActions.flip. The
 * entity is looked up anew on each click, so the flip applies to whichever text is selected then.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The text card's Flip: mirrors the selected text.
 */
public class TextCardFlipListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public TextCardFlipListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.flip(activity, activity.getSelectedTextEntity());
    }
}
