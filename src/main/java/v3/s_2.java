package v3;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import s4.EditorActions;

/**
 * The Fade − tool: makes the selected text more transparent.
 */
public class s_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public s_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.fade(activity, activity.getSelectedTextEntity(), -0.1f);
    }
}
