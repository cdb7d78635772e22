/*
 * Lets the user crop an image to a square, tall or wide frame and returns the crop to the caller.
 * onCreate reads IMG_PATH, HEIGHT and WIDTH and loads the image with Glide. Only once the bitmap
 * arrives does it bind the crop view, a blurred backdrop and the buttons. The confirm button
 * previews the crop, the cross either leaves the preview or closes, and the check saves the crop
 * as a PNG and returns its path under IMG_PATH with RESULT_OK. isProcessing records whether the
 * preview is showing, and the cross button reads it.
 */
package com.solletor.banner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.csiw.corpcut.CropCutView;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ads.AdManager;

import databinding.ActivityCropCutBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Date;

import utils.FileUtils;
import utils.ImagePicker;

public class CropCutActivity extends AppCompatActivity {

    public CropCutView cropView;

    public Context appContext;

    public ActivityCropCutBinding binding;

    /**
     * True while the cropped preview is shown in place of the crop view.
     */
    public boolean isProcessing = false;

    /**
     * Read from the extras; only their comparison is used, to choose the crop shape.
     */
    public int height, width;

    public ConstraintLayout previewContainer, imageContainer;
    public FloatingActionButton confirmButton;

    /**
     * Shown with a message while loading and while saving, and dismissed when each finishes.
     */
    public ImagePicker progressDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Screenshots and screen recording are blocked with FLAG_SECURE unless
        // RetrofitClients.CAPTURE_SCREEN_SHORT is true.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT)
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_cut);

        appContext = this.getApplicationContext();

        progressDialog = new ImagePicker(this);

        // The dialog is dismissed when the bitmap arrives or the load fails. The cleared
        // callback below leaves it showing.
        progressDialog.show("Please wait.");

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();

            // Missing keys read as 0, and two zeros are equal, which gives the square frame.
            height = extras.getInt("HEIGHT");
            width = extras.getInt("WIDTH");

            RequestBuilder requestBuilder = Glide.with(this)
                    .asBitmap()
                    .load(extras.getString("IMG_PATH"));


            // Images
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap imageBitmap = (Bitmap) resource;

                    previewContainer = binding.layoutPreview;
                    imageContainer = binding.layoutImage;
                    confirmButton = binding.fabConfirm;
                    cropView = binding.cropCutView;

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageContainer.getLayoutParams();

                    // Example: WIDTH 1080 and HEIGHT 1920 give width < height, so both the crop
                    // and the preview box use 1:2; any wider size gives 2:1. The box's
                    // dimensionRatio matches the crop ratio so the preview has the crop's shape.
                    if (height == width) {
                        cropView.setAspectRatio(1, 1);
                        layoutParams.dimensionRatio = "1:1";
                    } else if (width < height) {
                        cropView.setAspectRatio(1, 2);
                        layoutParams.dimensionRatio = "1:2";
                    } else {
                        cropView.setAspectRatio(2, 1);
                        layoutParams.dimensionRatio = "2:1";
                    }
                    imageContainer.setLayoutParams(layoutParams);


                    // bitmap image
                    cropView.setImageBitmap(imageBitmap);

                    ImageView imageBlurView = binding.imageBlur;
                    ImageView mainImageView = binding.imageMain;

                    Bitmap imageBlur;
                    // With no bitmap there is nothing to blur, and the backdrop is cleared.
                    if (imageBitmap == null) {
                        imageBlur = null;
                    } else {
                        // The backdrop is the same bitmap box-blurred, shown behind the main
                        // image.
                        imageBlur = blur(imageBitmap);
                    }

                    imageBlurView.setImageBitmap(imageBlur);
                    mainImageView.setImageBitmap(imageBitmap);

                    // switches
                    ImageView crossImage = binding.imageCross;
                    ImageView checkImage = binding.imageCheck;

                    // Listeners are attached only here, so these buttons do nothing until the
                    // image has loaded.
                    // The button crops and shows the crop in the ratio box; the cross goes back to
                    // cropping from there, else leaves; the check saves the crop and returns it.
                    confirmButton.setOnClickListener(view -> {
                        mainImageView.setImageBitmap(cropView.getCroppedImage());
                        previewContainer.setVisibility(View.GONE);
                        imageContainer.setVisibility(View.VISIBLE);
                        isProcessing = true;
                    });
                    crossImage.setOnClickListener(view -> {
                        if (isProcessing) {
                            imageContainer.setVisibility(View.GONE);
                            previewContainer.setVisibility(View.VISIBLE);
                            isProcessing = false;
                        } else {
                            finish();
                        }
                    });
                    // Crops again from the current frame rather than reusing the preview bitmap,
                    // so a frame changed after the preview is what gets saved.
                    checkImage.setOnClickListener(view -> saveAndFinish(cropView.getCroppedImage()));

                    // Close progress
                    progressDialog.dismiss();
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // Nothing can be cropped: the screen closes and says why.
                    progressDialog.dismiss();
                    Toast.makeText(appContext, "The image could not be loaded.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

        }
        // Load Banner advertisement
        AdManager.loadBanner(binding.adContainer, getString(R.string.LIVE_ADMOB_BANNER_THREE), getString(R.string.FB_BANNER_THREE));
    }

    /**
     * Writes the crop under the "TEMP_BG_IMAGE" argument, named BIMG_ plus the formatted current
     * time plus .png. It returns the path under IMG_PATH, the same key the caller used for the
     * source image. The dialog is dismissed before finish so it is not left on a closing window.
     */
    public final void saveAndFinish(Bitmap croppedImage) {

        progressDialog.show("Please wait.");

        Bundle bundle = new Bundle();
        String imgName = "BIMG_".concat(DateFormat.format("hh:mm:sss", new Date()).toString());

        String imageFilePath = FileUtils.saveBitmap(appContext, "TEMP_BG_IMAGE", croppedImage, imgName.concat(".png"),
                Bitmap.CompressFormat.PNG, 100);

        bundle.putString("IMG_PATH", imageFilePath);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        progressDialog.dismiss();
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * A blurred copy of the image (a box blur 25 pixels each way, across and then down), shown
     * behind the crop.
     */
    public static Bitmap blur(Bitmap source) {
        // Makes two passes through one temporary array. The row pass uses length width, height
        // lines, step 1 and stride width, and writes into across. The column pass uses length
        // height, width lines, step width and stride 1, and writes back into pixels. The output is
        // always ARGB_8888, whatever the source config.
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] across = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, across, width, height, 1, width);
        boxBlur(across, pixels, height, width, width, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each pixel with its neighbours up to 25 away along its line (fewer at the ends).
     * There are lines of length pixels; step separates neighbours, stride separates lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int stride) {
        // The window is primed with up to 25 pixels. Each step then adds the pixel 25 ahead and
        // drops the one 26 behind. Example at i = 0: pixels 0–24 plus pixel 25 gives 26 pixels.
        // From i = 26 on, the window runs from i−25 to i+25, 51 pixels, until the far end shrinks
        // it again.
        final int radius = 25;
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            int[] sum = new int[4];
            int count = 0;
            // Math.min keeps the priming inside lines shorter than the radius.
            for (int i = 0; i < Math.min(radius, length); i++, count++) {
                add(sum, in[base + i * step], 1);
            }
            for (int i = 0; i < length; i++) {
                if (i + radius < length) {
                    add(sum, in[base + (i + radius) * step], 1);
                    count++;
                }
                if (i - radius - 1 >= 0) {
                    add(sum, in[base + (i - radius - 1) * step], -1);
                    count--;
                }
                // Each channel, alpha included, is averaged with integer division. Each result
                // stays within 0 to 255 and packs back into its own byte. A sum is at most 51 ×
                // 255, well within int.
                out[base + i * step] = (sum[0] / count) << 24 | (sum[1] / count) << 16 | (sum[2] / count) << 8 | sum[3] / count;
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // The unsigned shift keeps alpha positive, whereas a plain shift would give a negative
        // value for alpha above 127. The other channels are masked to their byte.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xFF);
        sum[2] += sign * (color >> 8 & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }

    @Override
    public void onDestroy() {
        // Passes DigitalBanner.counter to AdManager.destroyBanner before the activity is torn
        // down.
        AdManager.destroyBanner(DigitalBanner.counter);
        super.onDestroy();
    }
}
