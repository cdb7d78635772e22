package p4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Background button: opens the image picker.
 */
public class b_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public b_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openImagePicker();
    }
}
