/*
 * Checks both crop screens under Robolectric. The app's CropCutActivity loads the photo at
 * IMG_PATH, crops it to the WIDTH:HEIGHT ratio and returns the crop's path with RESULT_OK; when
 * the file can't be decoded, it finishes with a toast instead.
 * gun0912.tedimagepicker.CropCutActivity shows a framed crop and a preview of it, and saves the
 * part under the frame into a TEMP_BG_IMAGE folder. Each test first writes its PNG into the cache
 * folder. Because loading completes after setup(), each test polls the main looper with real
 * sleeps.
 */
package com.solletor.banner.pickimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CropCutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropCutActivityTest {

    @Test
    public void cropIsSavedWithTheRatioAskedFor() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 600 by 400 image with 1500 by 1500 requested, so the crop ratio is 1:1.
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropCutActivity.class)
                .putExtra("IMG_PATH", photo.getPath()).putExtra("HEIGHT", 1500).putExtra("WIDTH", 1500);
        CropCutActivity activity = Robolectric.buildActivity(CropCutActivity.class, intent).setup().get();
        // Polls until cropView is set, up to 100 rounds of 50 ms, so the taps below act on a
        // loaded crop.
        for (int i = 0; i < 100 && activity.cropView == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Both taps, confirm and then check, come before the screen returns its result.
        activity.binding.fabConfirm.performClick();
        activity.binding.imageCheck.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Bitmap crop = BitmapFactory.decodeFile(shadow.getResultIntent().getStringExtra("IMG_PATH"));
        // The largest 1:1 area inside 600 by 400 is 400 by 400. The crop keeps the photo's own
        // pixels rather than scaling up to the requested 1500.
        assertEquals(400, crop.getWidth());
        assertEquals(400, crop.getHeight());
    }

    @Test
    public void anImageThatCannotBeLoadedClosesTheScreenAndItsProgress() throws Exception {
        // gone.png is never written, so decoding fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropCutActivity.class)
                .putExtra("IMG_PATH", new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath())
                .putExtra("HEIGHT", 1500).putExtra("WIDTH", 1500);
        CropCutActivity activity = Robolectric.buildActivity(CropCutActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        // The progress dialog shown while loading must also be dismissed, not only the screen
        // finished.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The image could not be loaded.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondCropScreenShowsTheCropGoesBackAndSavesThePartUnderTheFrame() throws Exception {
        // 400 wide, 600 high: red above y = 100, green down to 500, blue below; the square frame covers the green
        int[] pixels = new int[400 * 600];
        for (int y = 0; y < 600; y++) {
            java.util.Arrays.fill(pixels, y * 400, (y + 1) * 400, y < 100 ? Color.RED : y < 500 ? Color.GREEN : Color.BLUE);
        }
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tall.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, 400, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent names the library's CropCutActivity, not the app's one imported above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), gun0912.tedimagepicker.CropCutActivity.class)
                .putExtra("IMG_PATH", photo.getPath()).putExtra("WIDTH", 1500).putExtra("HEIGHT", 1500);
        // declared in the manifest, so the system can start it
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0));
        Activity activity = Robolectric.buildActivity(gun0912.tedimagepicker.CropCutActivity.class, intent).setup().get();
        ImageView shown = activity.findViewById(R.id.image);
        // Polls until the image view has a drawable, meaning the photo has loaded.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View cropping = activity.findViewById(R.id.top_container), crop = activity.findViewById(R.id.crop_container);
        // 1500:1500 reduces to a frame ratio of 1:1.
        assertEquals("1:1", ((ConstraintLayout.LayoutParams) crop.getLayoutParams()).dimensionRatio);

        // The fab switches from the cropping view to the preview. The preview holds the 400-pixel
        // square, not the full 600-pixel-high photo.
        activity.findViewById(R.id.fab_button).performClick();
        assertEquals(View.GONE, cropping.getVisibility());
        assertEquals(View.VISIBLE, crop.getVisibility());
        assertEquals(400, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
        // Back returns to cropping without finishing the screen.
        activity.findViewById(R.id.button_back).performClick();
        assertEquals(View.VISIBLE, cropping.getVisibility());
        assertEquals(View.GONE, crop.getVisibility());
        assertFalse(activity.isFinishing());

        // Saving still works after going back, and it finishes with RESULT_OK.
        activity.findViewById(R.id.button_save).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File saved = new File(shadow.getResultIntent().getStringExtra("IMG_PATH"));
        assertEquals("TEMP_BG_IMAGE", saved.getParentFile().getName());
        Bitmap cropped = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(400, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
        // Green at both corners means the 400-row crop began at row 100 and ended at row 499. That
        // is the whole green band, with no red or blue rows included.
        assertEquals(Color.GREEN, cropped.getPixel(0, 0));
        assertEquals(Color.GREEN, cropped.getPixel(399, 399));
    }
}
