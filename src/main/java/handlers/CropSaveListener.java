/*
 * Crops, writes the file and returns in one click; setResult comes before finish so the caller
 * gets IMG_PATH.
 */
package handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.View;

import com.csiw.corpcut.CropCutView;
import com.solletor.banner.R;

import java.util.Date;

import utils.FileUtils;

/**
 * The save button of the second crop screen: saves the crop into TEMP_BG_IMAGE and returns its
 * path as IMG_PATH, as the first crop screen does.
 */
public class CropSaveListener implements View.OnClickListener {

    private final Activity activity;

    public CropSaveListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bitmap crop = ((CropCutView) activity.findViewById(R.id.crop_view)).getCroppedImage();
        // The file name is taken from the current time of day, so saves at different times get
        // different names.
        String name = "BIMG_" + DateFormat.format("hh:mm:sss", new Date()) + ".png";
        // PNG is lossless, so the quality of 100 has no effect on the saved image.
        String path = FileUtils.saveBitmap(activity, "TEMP_BG_IMAGE", crop, name, Bitmap.CompressFormat.PNG, 100);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("IMG_PATH", path));
        activity.finish();
    }
}
