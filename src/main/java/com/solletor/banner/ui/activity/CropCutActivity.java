package com.solletor.banner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.csiw.corpcut.CropCutView;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ads.AdManager;

import databinding.CropCutBinding;

import ee.f_2;

import f.h_2;

import java.util.Date;

import s4.c2_2;
import s4.e0_2;

import util.FileUtils;
import util.ImagePicker;

/**
 * Crops the image passed as IMG_PATH. It returns the saved crop's path under the same IMG_PATH key
 * with RESULT_OK.
 */
public class CropCutActivity extends h_2 {

    public CropCutView cropView;

    public Context appContext;

    public CropCutBinding binding;

    public boolean isProcessing = false;

    public int height, width;

    public ConstraintLayout previewContainer, imageContainer;
    public FloatingActionButton confirmButton;

    public ImagePicker progressDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(f_2.c.a(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (!RetrofitClients.CAPTURE_SCREEN_SHORT)
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = (CropCutBinding) DataBindingUtil.setContentView(this, R.layout.activity_crop_cut);

        appContext = this.getApplicationContext();

        progressDialog = new ImagePicker(this);

        // The dialog is dismissed only when the bitmap arrives in the load callback. The cleared
        // callback below leaves it showing.
        progressDialog.show("Please wait.");

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();

            height = extras.getInt("HEIGHT");
            width = extras.getInt("WIDTH");

            RequestBuilder requestBuilder = Glide.with(this)
                    .j()
                    .M(extras.getString("IMG_PATH"));


            // Images
            requestBuilder.I(new e3.c_2() {
                @Override
                public void a(Object resource, f3.d_2 transition) {
                    Bitmap imageBitmap = (Bitmap) resource;

                    previewContainer = binding.layoutPreview;
                    imageContainer = binding.layoutImage;
                    confirmButton = binding.fabConfirm;
                    cropView = binding.cropCutView;

                    ConstraintLayout.a_2 layoutParams = (ConstraintLayout.a_2) imageContainer.getLayoutParams();

                    // Only three ratios are used. They are chosen from the HEIGHT and WIDTH extras
                    // and applied to both the crop view and the image container. Example: width
                    // 1080 and height 1920 give 1:2, and 1920 by 1080 gives 2:1.
                    if (height == width) {
                        cropView.setAspectRatio(1, 1);
                        layoutParams.G = "1:1";
                    } else if (width < height) {
                        cropView.setAspectRatio(1, 2);
                        layoutParams.G = "1:2";
                    } else {
                        cropView.setAspectRatio(2, 1);
                        layoutParams.G = "2:1";
                    }
                    imageContainer.setLayoutParams(layoutParams);


                    // bitmap image
                    cropView.setImageBitmap(imageBitmap);

                    ImageView imageBlurView = binding.imageBlur;
                    ImageView mainImageView = binding.imageMain;

                    Bitmap imageBlur;
                    // A null resource skips the blur and both views get null.
                    if (imageBitmap == null) {
                        imageBlur = null;
                    } else {
                        imageBlur = Bitmap.createBitmap(imageBitmap);
                        RenderScript renderScript = RenderScript.create(appContext);
                        Allocation input = Allocation.createFromBitmap(renderScript, imageBitmap);
                        Allocation output = Allocation.createFromBitmap(renderScript, imageBlur);
                        // U8_4 matches the four bytes per pixel of an ARGB_8888 bitmap.
                        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                        // 25 is the largest radius ScriptIntrinsicBlur accepts.
                        blur.setRadius(25.0F);
                        blur.setInput(input);
                        blur.forEach(output);
                        // The blurred result is copied back into imageBlur before that bitmap is
                        // shown.
                        output.copyTo(imageBlur);
                    }

                    imageBlurView.setImageBitmap(imageBlur);
                    mainImageView.setImageBitmap(imageBitmap);

                    // switches
                    ImageView crossImage = binding.imageCross;
                    ImageView checkImage = binding.imageCheck;

                    // Listeners are attached only here, so these buttons do nothing until the
                    // image has loaded.
                    confirmButton.setOnClickListener(new c2_2(CropCutActivity.this, 2));
                    crossImage.setOnClickListener(new s4.h_2(CropCutActivity.this, 4));
                    checkImage.setOnClickListener(new e0_2(CropCutActivity.this, 3));

                    // Close progress
                    progressDialog.dismiss();
                }

                @Override
                public void h(Drawable drawable) {
                }
            }, null, requestBuilder, h3.e_2.a);

        }
        // Load Banner advertisement
        AdManager.loadBanner(binding.adContainer, getString(R.string.LIVE_ADMOB_BANNER_THREE), getString(R.string.FB_BANNER_THREE));
    }

    public final void saveAndFinish(Bitmap croppedImage) {

        progressDialog.show("Please wait.");

        Bundle bundle = new Bundle();
        String imgName = "BIMG_".concat(DateFormat.format("hh:mm:sss", new Date()).toString());

        // The crop is saved into the TEMP_BG_IMAGE folder. PNG ignores the quality value 100.
        String imageFilePath = FileUtils.saveBitmapInFolder(appContext, "TEMP_BG_IMAGE", croppedImage, imgName.concat(".png"),
                Bitmap.CompressFormat.PNG, 100);

        bundle.putString("IMG_PATH", imageFilePath);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        progressDialog.dismiss();
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onDestroy() {
        AdManager.destroyBanner(DigitalBanner.counter);
        super.onDestroy();
    }
}
