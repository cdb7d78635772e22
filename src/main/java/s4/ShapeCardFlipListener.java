/*
 * Click handler that hands the currently selected shape entity to the shared flip helper, the same
 * one the logo's mirror button uses.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The shape card's Flip: mirrors the selected shape.
 */
public class ShapeCardFlipListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public ShapeCardFlipListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.flip(activity, activity.getSelectedShapeEntity());
    }
}
