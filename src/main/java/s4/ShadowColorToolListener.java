/*
 * Click handler that passes the shadow layout, the shadow sheet and the shadow-colour tab id to
 * the shared tab opener, so the sheet opens on its colour picker.
 */
package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Shadow colour tool: opens the shadow sheet on its colour picker.
 */
public class ShadowColorToolListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public ShadowColorToolListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.openTab(activity.shadowLayout, activity.shadowSheet, R.id.text_shadow_color);
    }
}
