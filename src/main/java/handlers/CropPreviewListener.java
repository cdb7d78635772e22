/*
 * Crops anew on each click and swaps the top container for the crop container; CropBackListener
 * swaps them back.
 */
package handlers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.csiw.corpcut.CropCutView;
import com.solletor.banner.R;

/**
 * The crop button of the second crop screen (gun0912.tedimagepicker.CropCutActivity): crops and
 * shows the crop in the ratio box.
 */
public class CropPreviewListener implements View.OnClickListener {

    private final Activity activity;

    public CropPreviewListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The crop is taken at press time and shown in the image view with id image.
        CropCutView cropView = activity.findViewById(R.id.crop_view);
        ((ImageView) activity.findViewById(R.id.image)).setImageBitmap(cropView.getCroppedImage());
        // Hiding the top container and showing crop_container sets up the state CropBackListener
        // checks.
        activity.findViewById(R.id.top_container).setVisibility(View.GONE);
        activity.findViewById(R.id.crop_container).setVisibility(View.VISIBLE);
    }
}
