/*
 * Reacts to a tap in the wish image's banner strip. It marks the tapped position, builds and loads
 * the banner's image URL, and for a premium banner records the position and shows the premium
 * dialog.
 */
package s4;

import android.view.View;

import com.solletor.banner.model.BannerData;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.CreateWishImageActivity;

import listener.ItemClickListener;
import w4.PremiumDialog;

/**
 * A banner tapped in the wish image's strip: it becomes the wish's banner and is shown; a premium
 * one waits for the unlock (the premium dialog is offered, and Next stays closed until then).
 */
public class ItemSelectListener implements ItemClickListener {

    private final CreateWishImageActivity activity;

    public ItemSelectListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        BannerData banner = activity.bannerList.get(position);
        activity.bannerAdapter.setSelectedPosition(position);
        // Requests the server's 1500X1500 resized copy by prefixing the image name.
        // originalImageUrl gets the same value, so the two start out equal.
        activity.bannerImageUrl = RetrofitClients.BANNER_IMG_URL + "resize/1500X1500/" + banner.getImage();
        activity.originalImageUrl = activity.bannerImageUrl;
        activity.loadImageInto(activity.imageView, activity.bannerImageUrl);
        if (banner.getIsPremium() == 1) {
            // The banner is loaded before the premium check, so a premium one is already visible
            // while the dialog is shown. pendingPremiumPosition records which position is waiting.
            activity.pendingPremiumPosition = position;
            new PremiumDialog(activity).show();
        }
    }
}
