package o4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The video sheet's Cancel: closes the sheet.
 */
public class h_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public h_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSheet(activity.videoSheet);
    }
}
