package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Fade + tool: makes the selected text more opaque.
 */
public class i2_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public i2_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.fade(activity, activity.getSelectedTextEntity(), 0.1f);
    }
}
