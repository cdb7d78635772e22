package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Text button: puts a new text on the banner.
 */
public class y1_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public y1_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addDefaultTextEntity();
    }
}
