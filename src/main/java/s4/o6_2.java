package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Fonts tool: opens the font sheet on its font list.
 */
public class o6_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public o6_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.openTab(activity.fontLayout, activity.fontSheet, R.id.text_font_style);
    }
}
