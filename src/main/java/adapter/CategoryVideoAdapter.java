/*
 * Uses one cell layout for every VideoData and switches its parts row by row. Ad rows hide the
 * name and the premium badge, clear the thumbnail and ignore taps. Other rows show the name, show
 * the badge when isPremium is 1, and load a centre-cropped thumbnail from the thumbnail base URL.
 * Taps on video rows pass the current position to OnItemClickListener.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.network.RetrofitClients;

import java.util.List;

import databinding.DigitalVideoViewBinding;

/**
 * The teaser grid of TeaserActivity and TeaserCategoryActivity: thumbnail, name and premium badge
 * of each video. An ad slot (isAd() == 1) stays an empty cell, since no native ad unit is set up.
 */
public class CategoryVideoAdapter extends RecyclerView.Adapter<CategoryVideoAdapter.Holder> {

    /**
     * Receives the adapter position of a tapped video row, never of an ad row and never
     * NO_POSITION.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<VideoData> videoList;
    private final OnItemClickListener listener;
    private final Activity activity;
    /**
     * The native ad shown in an ad slot; none is ever loaded.
     */
    public UnifiedNativeAd nativeAd;

    public CategoryVideoAdapter(List<VideoData> videoList, OnItemClickListener listener, Activity activity) {
        this.videoList = videoList;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DigitalVideoViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoData video = videoList.get(position);
        // Every view is set on both paths because cells are recycled: a former ad cell would
        // otherwise keep its hidden name, and a former video cell its thumbnail.
        boolean ad = video.isAd() == 1;
        holder.binding.textVideoName.setVisibility(ad ? View.GONE : View.VISIBLE);
        // isPremium may be null, which counts as not premium; only the value 1 shows the badge.
        holder.binding.imagePremium.setVisibility(!ad && video.getIsPremium() != null && video.getIsPremium() == 1 ? View.VISIBLE : View.GONE);
        holder.binding.textVideoName.setText(video.getVideoName());
        if (ad) {
            Glide.with(activity).clear(holder.binding.imageThumbnail);
        } else {
            Glide.with(activity).load(RetrofitClients.THUMBNAIL_URL + video.getThumbnailImage()).centerCrop().into(holder.binding.imageThumbnail);
        }
        holder.itemView.setOnClickListener(v -> {
            // The ad flag is fixed at bind time, while the position is read at tap time and
            // dropped when it is NO_POSITION, as it is while the row is being removed.
            if (!ad && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final DigitalVideoViewBinding binding;

        Holder(DigitalVideoViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
