package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The text card's Shadow: opens the shadow sheet on its size bars.
 */
public class a2_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public a2_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.openTab(activity.shadowLayout, activity.shadowSheet, R.id.text_shadow_size);
    }
}
