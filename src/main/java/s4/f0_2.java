package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The empty banner's Image: opens the image picker for the background.
 */
public class f0_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public f0_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openImagePicker();
    }
}
