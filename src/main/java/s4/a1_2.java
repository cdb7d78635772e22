package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The shape card's Opacity: steps the selected shape's opacity down, then back to full.
 */
public class a1_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public a1_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.cycleOpacity(activity, activity.getSelectedShapeEntity());
    }
}
