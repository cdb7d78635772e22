/*
 * Click handler that passes the selected sticker entity to the shared opacity cycling helper,
 * which the shape card also uses, so both step the same way.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The sticker card's Opacity: steps the selected sticker's opacity down, then back to full.
 */
public class StickerCardOpacityListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public StickerCardOpacityListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.cycleOpacity(activity, activity.getSelectedStickerEntity());
    }
}
