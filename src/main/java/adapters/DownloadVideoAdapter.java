/*
 * Binds each download Data entry, which holds a video path and a thumbnail path, into
 * DownloadImageAdapter's Holder. A tap reports the position, then opens the preview with the video
 * path and this adapter's media type. The package-private constructor lets DownloadTeaserAdapter
 * supply its own layout and type; the public one uses downloaded_item_view and type 1.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;
import com.solletor.banner.model.download.Data;

import java.io.File;
import java.util.List;

/**
 * The saved status videos of the Downloads screen, each shown by its thumbnail (the video's first
 * frame when it has none). A tap tells the listener the position and plays the video in the
 * preview.
 */
public class DownloadVideoAdapter extends RecyclerView.Adapter<DownloadImageAdapter.Holder> {

    private final List<Data> items;
    private final DownloadImageAdapter.OnItemClickListener listener;
    private final int layout;
    private final int mediaType;

    public DownloadVideoAdapter(List<Data> items, DownloadImageAdapter.OnItemClickListener listener) {
        this(items, listener, R.layout.downloaded_item_view, 1);
    }

    DownloadVideoAdapter(List<Data> items, DownloadImageAdapter.OnItemClickListener listener, int layout, int mediaType) {
        this.items = items;
        this.listener = listener;
        this.layout = layout;
        this.mediaType = mediaType;
    }

    @NonNull
    @Override
    public DownloadImageAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownloadImageAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadImageAdapter.Holder holder, int position) {
        Data item = items.get(position);
        // Both paths go straight into new File, which throws NullPointerException if either path
        // from Data is null.
        File video = new File(item.getVideoPath());
        File thumbnail = new File(item.getThumbnailPath());
        holder.name.setText(video.getName());
        // Glide gets the thumbnail file when it exists and the video file otherwise, decoding a
        // frame from it; the name shown is always the video's file name.
        Glide.with(holder.itemView).load(thumbnail.exists() ? thumbnail : video).into(holder.thumbnail);
        holder.itemView.setOnClickListener(v -> {
            listener.onItemClick(holder.getAdapterPosition());
            DownloadImageAdapter.openPreview(v, video.getAbsolutePath(), mediaType);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
