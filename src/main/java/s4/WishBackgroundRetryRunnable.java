/*
 * Runnable posted after a failed background load. Unless the activity is gone, it starts a fresh
 * Glide bitmap load of path, tied to backgroundView, into a new WishBackgroundTarget that keeps
 * and shows the result.
 */
package s4;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * Loads the wish text's background (BACKGROUND_PATH) once more after a failed load.
 */
public class WishBackgroundRetryRunnable implements Runnable {

    private final CreateWishTextActivity activity;
    private final ImageView backgroundView;
    private final String path;

    public WishBackgroundRetryRunnable(CreateWishTextActivity activity, ImageView backgroundView, String path) {
        this.activity = activity;
        this.backgroundView = backgroundView;
        this.path = path;
    }

    @Override
    public void run() {
        // Checked again at run time, because the screen may have been destroyed during the delay
        // since the retry was posted.
        if (!activity.isDestroyed()) {
            Glide.with(backgroundView).asBitmap().load(path).into(new WishBackgroundTarget(activity));
        }
    }
}
