/*
 * Glide target for the wish text background. A ready bitmap is stored in the activity's
 * backgroundBitmap and set on binding.imageBackground, so the merge step reads the same bitmap
 * that is on screen.
 */
package s4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * The wish text's background (BACKGROUND_PATH): shown behind the texts and kept for the merge.
 */
public class WishBackgroundTarget extends CustomTarget<Bitmap> {

    private final CreateWishTextActivity activity;

    public WishBackgroundTarget(CreateWishTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.backgroundBitmap = resource;
        activity.binding.imageBackground.setImageBitmap(resource);
    }

    /**
     * The empty body means a cleared request leaves both backgroundBitmap and the image view
     * holding the last bitmap.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
