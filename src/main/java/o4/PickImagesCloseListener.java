/*
 * Finishes PickImagesActivity on click without setting a result, so the caller gets
 * RESULT_CANCELED unless a result was set earlier.
 */
package o4;

import android.view.View;

import com.solletor.banner.pickimage.PickImagesActivity;

/**
 * The gallery's close button: leaves without a picture.
 */
public class PickImagesCloseListener implements View.OnClickListener {

    private final PickImagesActivity activity;

    public PickImagesCloseListener(PickImagesActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
