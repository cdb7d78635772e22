/*
 * Click handler that passes the selected sticker entity and +15 degrees to the shared rotate
 * helper, the same step the logo and text rotate tools use.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The sticker card's Rotate: turns the selected sticker 15 degrees clockwise.
 */
public class StickerCardRotateListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public StickerCardRotateListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.rotate(activity, activity.getSelectedStickerEntity(), 15);
    }
}
