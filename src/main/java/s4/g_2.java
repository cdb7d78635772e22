package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The shape card's Colour: colours the selected shape with the next footer colour.
 */
public class g_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public g_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.tint(activity, activity.getSelectedShapeEntity());
    }
}
