/*
 * Handles a gallery tap in one of two ways. A fixed tile inserts an empty JPEG entry into
 * MediaStore, stores its Uri in activity.imageUri and asks the camera app to write to that Uri
 * under CAMERA_REQUEST. An image tile starts CropCutActivity through cropLauncher with its path
 * and the activity's width and height.
 */
package o4;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.solletor.banner.pickimage.PickImagesActivity;
import com.solletor.banner.ui.activity.CropCutActivity;

import p4.ImageAdapter;
import q4.ImageItem;

/**
 * A gallery tile tapped. The Camera tile makes a new MediaStore image for the camera to fill
 * (imageUri) and starts the camera with request 122, which PickImagesActivity.onActivityResult
 * answers; an image goes to the crop screen with the size the gallery was asked for.
 */
public class ImageSelectListener implements ImageAdapter.OnImageSelectListener {

    public static final int CAMERA_REQUEST = 122;

    private final PickImagesActivity activity;

    public ImageSelectListener(PickImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelect(ImageItem item, int position) {
        // A non-zero iconRes marks a fixed tile; image tiles carry 0 and use path instead.
        if (item.iconRes != 0) {
            ContentValues values = new ContentValues();
            // The display name is built from the current time in milliseconds, so shots taken at
            // different moments get different names.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // imageUri is kept on the activity so the picture can be found at this Uri after the
            // camera returns; with EXTRA_OUTPUT set, the camera writes there and the result intent
            // need not carry the image.
            activity.imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
            activity.startActivityForResult(camera, CAMERA_REQUEST);
        } else {
            // IMG_PATH is the tapped image's file path; HEIGHT and WIDTH are taken from the
            // gallery activity as they stand.
            Intent crop = new Intent(activity, CropCutActivity.class)
                    .putExtra("IMG_PATH", item.path)
                    .putExtra("HEIGHT", activity.height)
                    .putExtra("WIDTH", activity.width);
            activity.cropLauncher.launch(crop);
        }
    }
}
