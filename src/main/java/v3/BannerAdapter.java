/*
 * Binds each BannerData to a cell that loads its image from the banner image base URL, shows a
 * premium label when isPremium is 1, and frames the cell at selectedPosition. Taps are passed to
 * the ItemClickListener with the cell's adapter position. The adapter never changes the selection
 * on a tap, so the caller must update it through setSelectedPosition. getImagePosition lets a
 * caller turn a stored image name back into a position to select.
 */
package v3;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.model.BannerData;
import com.solletor.banner.network.RetrofitClients;

import java.util.List;

import databinding.BannerItemBinding;
import listener.ItemClickListener;

/**
 * The strip of a category's banners (the tutorial, the wish image): each banner's picture with a
 * premium mark; the selected one is framed, and a tap reports the banner's position.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.Holder> {

    private final List<BannerData> banners;
    private final ItemClickListener listener;
    /**
     * -1 means nothing is selected, and getSelectedBanner then returns null.
     */
    private int selectedPosition = -1;

    public BannerAdapter(List<BannerData> banners, ItemClickListener listener) {
        this.banners = banners;
        this.listener = listener;
    }

    /** The position of the banner whose image file is image, or -1. */
    public int getImagePosition(String image) {
        for (int i = 0; i < banners.size(); i++) {
            // Calls image.equals, so image must not be null; when names repeat, the first match
            // wins.
            if (image.equals(banners.get(i).getImage())) return i;
        }
        return -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Only the old and new rows are rebound, each only when in range, so passing -1 clears the
        // old frame and notifies nothing for the new one.
        if (old >= 0 && old < banners.size()) notifyItemChanged(old);
        if (position >= 0 && position < banners.size()) notifyItemChanged(position);
    }

    /** The selected banner, or null. */
    public BannerData getSelectedBanner() {
        return selectedPosition >= 0 && selectedPosition < banners.size() ? banners.get(selectedPosition) : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(BannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BannerData banner = banners.get(position);
        BannerData.loadImage(holder.binding.imageBanner, RetrofitClients.BANNER_IMG_URL + banner.getImage());
        Integer premium = banner.getIsPremium();
        // A null isPremium counts as not premium.
        holder.binding.textPremium.setVisibility(premium != null && premium == 1 ? View.VISIBLE : View.GONE);
        holder.binding.layoutItem.setBackgroundColor(position == selectedPosition ? Color.parseColor("#FFFF6F00") : Color.TRANSPARENT);
        // The position is read from the holder at tap time rather than captured at bind, so it
        // stays correct after inserts or moves; it is -1 while the row is being removed.
        holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final BannerItemBinding binding;

        Holder(BannerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
