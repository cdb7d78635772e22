/*
 * Holds an activity, an image view and a path so that running it later calls the activity's
 * loadImageInto with exactly those values. The fields never change after construction, so every
 * run repeats the same load.
 */
package v3;

import android.widget.ImageView;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

/**
 * The wish image's retry of a failed banner load: loads the same path into the same view again.
 */
public class LoadImageRunnable implements Runnable {

    private final CreateWishImageActivity activity;
    private final ImageView imageView;
    private final String path;

    public LoadImageRunnable(CreateWishImageActivity activity, ImageView imageView, String path) {
        this.activity = activity;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {
        activity.loadImageInto(imageView, path);
    }
}
