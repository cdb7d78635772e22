/*
 * Acts on the photo dialog's choice by position: 0 starts the camera into a new image, 1 starts
 * the gallery picker, and anything else dismisses the dialog. The results come back through the
 * activity's own launchers.
 */
package s4;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

/**
 * The wish image's photo dialog: Take Photo makes a new MediaStore image (cameraImageUri) for the
 * camera to fill, Choose from Gallery picks an image, Cancel closes the dialog.
 */
public class DialogOptionListener implements DialogInterface.OnClickListener {

    private final CreateWishImageActivity activity;

    /** items: the dialog's entries, in the order above. */
    public DialogOptionListener(CreateWishImageActivity activity, CharSequence[] items) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            ContentValues values = new ContentValues();
            // The millisecond timestamp in the display name keeps successive shots from sharing a
            // name.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The row is inserted first so its URI can go into EXTRA_OUTPUT, where the camera
            // writes the photo. The URI is kept on the activity because the camera returns no
            // image itself.
            activity.cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            activity.cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri));
        } else if (which == 1) {
            activity.galleryLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        } else {
            // Cancel, or any position past 1, just closes the dialog.
            dialog.dismiss();
        }
    }
}
