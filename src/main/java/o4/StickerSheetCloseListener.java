/*
 * Passes activity.stickerSheet to the activity's toggleSheet on each click, so the sheet's state
 * is switched rather than forced closed.
 */
package o4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The sticker sheet's title bar: closes the sheet.
 */
public class StickerSheetCloseListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public StickerSheetCloseListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSheet(activity.stickerSheet);
    }
}
