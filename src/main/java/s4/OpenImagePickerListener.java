/*
 * Click handler that forwards every click to the editor activity's image picker; the case number
 * given to the constructor does not change what it does.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Background button and the empty banner's Image: open the image picker for the background.
 */
public class OpenImagePickerListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public OpenImagePickerListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openImagePicker();
    }
}
