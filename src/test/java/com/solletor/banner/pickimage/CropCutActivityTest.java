package com.solletor.banner.pickimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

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
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropCutActivity.class)
                .putExtra("IMG_PATH", photo.getPath()).putExtra("HEIGHT", 1500).putExtra("WIDTH", 1500);
        CropCutActivity activity = Robolectric.buildActivity(CropCutActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.cropView == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        activity.binding.fabConfirm.performClick();
        activity.binding.imageCheck.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Bitmap crop = BitmapFactory.decodeFile(shadow.getResultIntent().getStringExtra("IMG_PATH"));
        assertEquals(400, crop.getWidth());
        assertEquals(400, crop.getHeight());
    }
}
