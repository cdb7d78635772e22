/*
 * Click handler that passes the currently selected shape entity to the shared tint helper, which
 * picks the colour; the case number does not change the action.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The shape card's Colour: colours the selected shape with the next footer colour.
 */
public class ShapeCardColorListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public ShapeCardColorListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.tint(activity, activity.getSelectedShapeEntity());
    }
}
