/*
 * On each click, lowers the opacity of the activity's selected text entity by 0.1 through
 * EditorActions.fade, which decides what happens when nothing is selected.
 */
package v3;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import s4.EditorActions;

/**
 * The Fade − tool: makes the selected text more transparent.
 */
public class FadeOutToolListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public FadeOutToolListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.fade(activity, activity.getSelectedTextEntity(), -0.1f);
    }
}
