/*
 * Runnable that renders the wish canvas into a bitmap, saves it through FileUtils, and starts the
 * wish text screen with the saved path and the banner data as extras.
 */
package s4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;
import com.solletor.banner.ui.activity.CreateWishTextActivity;

import utils.FileUtils;

/**
 * Next on the wish image, once the selection is gone from the canvas: saves the photos as a PNG
 * and opens the wish text on it (SAVE_FILE_PATH, shown as FILE_PATH) under the chosen banner
 * (BACKGROUND_PATH, BANNER_IMAGE) of the category (CATEGORY_ID).
 */
public class OpenWishTextRunnable implements Runnable {

    private final CreateWishImageActivity activity;

    public OpenWishTextRunnable(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View canvas = activity.motionView;
        // Each side is at least 1 pixel because createBitmap throws on a zero size, and a canvas
        // that has not been laid out reports zero.
        Bitmap photos = Bitmap.createBitmap(Math.max(1, canvas.getWidth()), Math.max(1, canvas.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawing the view onto a Canvas backed by the bitmap copies what is on screen, entities
        // included.
        canvas.draw(new Canvas(photos));
        String path = FileUtils.saveImage(activity, photos, "wish_image.png", Bitmap.CompressFormat.PNG, 100);
        // The progress bar is hidden before the next screen starts, whatever the save returned.
        activity.loadingProgressBar.setVisibility(View.GONE);

        Intent intent = new Intent(activity, CreateWishTextActivity.class);
        intent.putExtra("CATEGORY_ID", activity.categoryId);
        intent.putExtra("BANNER_IMAGE", activity.bannerImageUrl);
        intent.putExtra("BACKGROUND_PATH", activity.bannerImageUrl);
        intent.putExtra("SAVE_FILE_PATH", path);
        intent.putExtra("FILE_PATH", path);
        activity.startActivity(intent);
    }
}
