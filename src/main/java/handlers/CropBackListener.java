/*
 * Undoes CropPreviewListener's step through the same two views' visibility, so the preview state
 * is read from the layout rather than kept in a field.
 */
package handlers;

import android.app.Activity;
import android.view.View;

import com.solletor.banner.R;

/**
 * The back button of the second crop screen: from the crop shown in the ratio box back to
 * cropping, else leaves the screen.
 */
public class CropBackListener implements View.OnClickListener {

    private final Activity activity;

    public CropBackListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // crop_container must be in the layout, as it is used without a null check.
        View preview = activity.findViewById(R.id.crop_container);
        if (preview.getVisibility() == View.VISIBLE) {
            preview.setVisibility(View.GONE);
            activity.findViewById(R.id.top_container).setVisibility(View.VISIBLE);
        } else {
            activity.finish();
        }
    }
}
