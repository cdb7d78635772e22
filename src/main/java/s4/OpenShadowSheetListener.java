/*
 * Click handler that passes the shadow layout, the shadow sheet and the shadow-size tab id to the
 * shared tab opener, so the sheet opens on its size bars.
 */
package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Shadow tool and the text card's Shadow: open the shadow sheet on its size bars.
 */
public class OpenShadowSheetListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public OpenShadowSheetListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.openTab(activity.shadowLayout, activity.shadowSheet, R.id.text_shadow_size);
    }
}
