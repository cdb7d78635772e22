/*
 * Click handler that passes the selected shape entity to the shared opacity cycling helper, the
 * same one the sticker card's Opacity button uses.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The shape card's Opacity: steps the selected shape's opacity down, then back to full.
 */
public class ShapeCardOpacityListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public ShapeCardOpacityListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.cycleOpacity(activity, activity.getSelectedShapeEntity());
    }
}
