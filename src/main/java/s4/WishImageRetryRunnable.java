/*
 * Runnable that calls loadImageWithRetry on the wish text screen again for the same view and url.
 * That method's own failure handling decides whether another round follows.
 */
package s4;

import android.widget.ImageView;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * Loads the wish text's banner again after a failed load (a missing address is not retried).
 */
public class WishImageRetryRunnable implements Runnable {

    private final CreateWishTextActivity activity;
    private final ImageView imageView;
    private final String url;

    public WishImageRetryRunnable(CreateWishTextActivity activity, ImageView imageView, String url) {
        this.activity = activity;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void run() {
        // Either test ends the chain: a null url has nothing to load, and a destroyed screen has
        // no view to fill.
        if (url != null && !activity.isDestroyed()) {
            activity.loadImageWithRetry(imageView, url);
        }
    }
}
