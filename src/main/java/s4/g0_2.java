package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The sticker card's Rotate: turns the selected sticker 15 degrees clockwise.
 */
public class g0_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public g0_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.rotate(activity, activity.getSelectedStickerEntity(), 15);
    }
}
