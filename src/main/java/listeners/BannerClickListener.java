/*
 * Turns a banner tap into one of two actions, chosen by which constructor built the listener.
 * Built for a fragment, it reads the fragment's loaded banners, page numbers and category when the
 * tap happens and passes them to the static openEditor. openEditor packs them into a
 * BannerListParser and starts the editor activity. Built for the tutorial, it marks the tapped row
 * in the tutorial's adapter and loads that banner's 1500X1500 image into the tutorial's image
 * view.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solletor.banner.model.BannerData;
import com.solletor.banner.model.BannerListParser;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.BannerTutorialsActivity;
import com.solletor.banner.ui.activity.CreateBannerActivity;
import com.solletor.banner.ui.activity.CreateWishImageActivity;
import com.solletor.banner.ui.fragment.ImageFragment;

import java.util.List;

import listener.ItemClickListener;

/**
 * A tap on a banner of a category: opens the wish editor (CreateWishImageActivity) for a wishes
 * category, else the banner editor (CreateBannerActivity), on that banner, with the list loaded so
 * far (BANNER_LIST) so the editor can offer the category's other banners. In the tutorial
 * (BannerTutorialsActivity) a tap shows that banner.
 */
public class BannerClickListener implements ItemClickListener {

    /**
     * Exactly one of fragment and tutorial is non-null; onItemClick tests tutorial to pick the
     * mode.
     */
    private final ImageFragment fragment;
    private final BannerTutorialsActivity tutorial;

    /**
     * The fragment builds it only with 3.
     */
    public BannerClickListener(ImageFragment fragment, int action) {
        this.fragment = fragment;
        this.tutorial = null;
    }

    public BannerClickListener(BannerTutorialsActivity tutorial) {
        this.fragment = null;
        this.tutorial = tutorial;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (tutorial != null) {
            tutorial.adapter.setSelectedPosition(position);
            // The URL is BANNER_IMG_URL plus "resize/1500X1500/" plus the banner's image name, so
            // an image named a.jpg is fetched from BANNER_IMG_URL + "resize/1500X1500/a.jpg".
            tutorial.loadImage(tutorial.bannerImage, RetrofitClients.BANNER_IMG_URL + "resize/1500X1500/" + tutorial.banners.get(position).getImage());
            return;
        }
        // The fragment's fields are read at tap time, not at construction, so banners added by
        // later pages are included; position must be a valid index into fragment.items.
        openEditor(fragment.getContext(), fragment.items, position, fragment.categoryId,
                fragment.currentPage, fragment.lastPage, fragment.isWishes);
    }

    /**
     * Static, so it can be called without a listener instance; banners.get(position) throws if
     * position is out of range.
     */
    public static void openEditor(Context context, List<BannerData> banners, int position, int categoryId,
                                  int currentPage, int lastPage, boolean isWishes) {
        BannerListParser list = new BannerListParser();
        list.setBannerDataList(banners);
        list.setPosition(position);
        list.setCategoryId(categoryId);
        list.setCurrentPage(currentPage);
        list.setTotalPage(lastPage);
        Intent intent = isWishes
                ? new Intent(context, CreateWishImageActivity.class)
                : new Intent(context, CreateBannerActivity.class);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("BANNER_IMAGE", RetrofitClients.BANNER_IMG_URL + "resize/1500X1500/" + banners.get(position).getImage());
        intent.putExtra("IS_WISHES", isWishes);
        // This putExtra overload compiles only because BannerListParser is Parcelable or
        // Serializable; the editor reads it back under BANNER_LIST.
        intent.putExtra("BANNER_LIST", list);
        context.startActivity(intent);
    }
}
