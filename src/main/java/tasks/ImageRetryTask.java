/*
 * Runnable that calls loadImage on the tutorials screen again for the same view and url.
 * loadImage's own handling decides what follows if that load fails too.
 */
package tasks;

import android.widget.ImageView;

import com.solletor.banner.ui.activity.BannerTutorialsActivity;

/**
 * Loads the tutorial's banner again after a failed load (a missing address is not retried).
 */
public class ImageRetryTask implements Runnable {

    private final BannerTutorialsActivity activity;
    private final ImageView image;
    private final String url;

    public ImageRetryTask(BannerTutorialsActivity activity, ImageView image, String url) {
        this.activity = activity;
        this.image = image;
        this.url = url;
    }

    @Override
    public void run() {
        // A null url or a destroyed screen ends the retry chain here.
        if (url != null && !activity.isDestroyed()) {
            activity.loadImage(image, url);
        }
    }
}
