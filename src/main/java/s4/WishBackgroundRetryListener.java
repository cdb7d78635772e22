/*
 * Glide listener for the wish text background. On a failed load it posts the given retry Runnable
 * to the DelayedHandler after 10 ms. A successful load needs nothing extra.
 */
package s4;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solletor.banner.ui.activity.CreateWishTextActivity;

import util.DelayedHandler;

/**
 * The wish text's background load: a failed load (of an address there is) is tried again after
 * 10 ms.
 */
public class WishBackgroundRetryListener implements RequestListener<Bitmap> {

    private final CreateWishTextActivity activity;
    private final DelayedHandler handler;
    private final Runnable retry;

    public WishBackgroundRetryListener(CreateWishTextActivity activity, DelayedHandler handler, Runnable retry) {
        this.activity = activity;
        this.handler = handler;
        this.retry = retry;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // A null model means there was nothing to load, and a destroyed activity has no view left
        // to fill. In both cases no retry is posted.
        if (model != null && !activity.isDestroyed()) {
            handler.postDelayed(retry, 10L);
        }
        // Returning false from both callbacks lets Glide go on with its normal handling, such as
        // putting the error drawable or the loaded resource on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
