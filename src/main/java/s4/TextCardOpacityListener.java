/*
 * Click handler that passes the editor's selected text entity to EditorActions.cycleOpacity. It
 * fetches the selection on every click, so each step applies to the text selected at that moment.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The text card's Opacity: steps the selected text's opacity down, then back to full.
 */
public class TextCardOpacityListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public TextCardOpacityListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.cycleOpacity(activity, activity.getSelectedTextEntity());
    }
}
