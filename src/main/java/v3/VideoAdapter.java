/*
 * Binds a category's BannerData rows as two view types. Rows whose isAd is 1 get an empty
 * ad-holder layout and are never bound. All other rows become cells showing an image, a premium
 * label and, in video mode, a video label. In video mode a row's thumbnail is used when it has
 * one, with the banner image as the fallback. Taps pass the cell's current adapter position to the
 * ItemClickListener, so positions count ad rows too.
 */
package v3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.model.BannerData;
import com.solletor.banner.network.RetrofitClients;

import java.util.List;

import ads.AdLoader;
import databinding.BanerDataHolderBinding;
import databinding.BannerNativeAdHolderBinding;
import listener.ItemClickListener;

/**
 * The banner grid of a category (and, with isVideo, its video grid): a cell per banner with its
 * picture (a video's thumbnail) and a premium mark; a tap reports the cell's position. Rows with
 * isAd 1 are ad slots; no ad unit is named for them, so they stay empty and adLoader stays null.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_AD = 1;

    public AdLoader adLoader;
    private final Activity activity;
    private final List<BannerData> items;
    private final ItemClickListener listener;
    private final boolean isVideo;

    public VideoAdapter(Activity activity, List<BannerData> items, ItemClickListener listener, boolean isVideo) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.isVideo = isVideo;
    }

    /**
     * Tells the grid that the rows from start to the end of the list are new.
     */
    public void notifyItemsFrom(int start) {
        // start must be the list size before the new rows were appended; for example, a list grown
        // from 20 to 30 rows calls notifyItemsFrom(20), which inserts 10 rows starting at position
        // 20.
        notifyItemRangeInserted(start, items.size() - start);
    }

    @Override
    public int getItemViewType(int position) {
        Integer isAd = items.get(position).getIsAd();
        // A null isAd counts as a banner row.
        return isAd != null && isAd == 1 ? TYPE_AD : TYPE_BANNER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_AD) {
            // An anonymous ViewHolder is enough because nothing is ever bound into it;
            // onBindViewHolder returns early for it.
            return new RecyclerView.ViewHolder(BannerNativeAdHolderBinding.inflate(inflater, parent, false).getRoot()) { };
        }
        return new BannerHolder(BanerDataHolderBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BannerHolder)) {
            return;
        }
        BanerDataHolderBinding binding = ((BannerHolder) holder).binding;
        BannerData banner = items.get(position);
        // For example, in video mode with thumbnail "a.jpg" the URL is THUMBNAIL_URL + "a.jpg";
        // without a thumbnail, or outside video mode, it is BANNER_IMG_URL plus the image name.
        String url = isVideo && banner.getThumbnailImage() != null
                ? RetrofitClients.THUMBNAIL_URL + banner.getThumbnailImage()
                : RetrofitClients.BANNER_IMG_URL + banner.getImage();
        BannerData.loadImage(binding.imageBanner, url);
        Integer premium = banner.getIsPremium();
        binding.textPremium.setVisibility(premium != null && premium == 1 ? View.VISIBLE : View.GONE);
        binding.textVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final BanerDataHolderBinding binding;

        BannerHolder(BanerDataHolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
