/*
 * Lists saved image files with their name and a Glide thumbnail loaded straight from the file.
 * openPreview starts BannerDownloadPreviewActivity with a path and a media type, and the video and
 * teaser adapters reuse it with their own types. Holder is shared as well: those adapters and
 * StatusListAdapter bind into its thumbnail and name views.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;
import com.solletor.banner.ui.activity.BannerDownloadPreviewActivity;

import java.io.File;
import java.util.List;

/**
 * The saved banner images of the Downloads screen. A tap tells the listener the position (the
 * item the Share button then shares) and opens the image in the preview.
 */
public class DownloadImageAdapter extends RecyclerView.Adapter<DownloadImageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<File> files;
    private final OnItemClickListener listener;

    public DownloadImageAdapter(List<File> files, OnItemClickListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.downloaded_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        File file = files.get(position);
        holder.name.setText(file.getName());
        Glide.with(holder.itemView).load(file).into(holder.thumbnail);
        holder.itemView.setOnClickListener(v -> {
            // The listener runs before the preview starts, so the owner has already recorded the
            // selection when the new screen opens.
            listener.onItemClick(holder.getAdapterPosition());
            // The file is fixed at bind time, so the path sent is the one this cell was bound
            // with.
            openPreview(v, file.getAbsolutePath(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Shows the saved file in the preview: type 0 an image, 1 a video, 2 a teaser.
     */
    static void openPreview(View view, String path, int mediaType) {
        // The tapped view's own context starts the screen, so callers need to pass only that view.
        view.getContext().startActivity(new Intent(view.getContext(), BannerDownloadPreviewActivity.class)
                .putExtra("MEDIA_PATH", path).putExtra("MEDIA_TYPE", mediaType));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        /**
         * The views are found by id, so any layout used with this holder must contain
         * image_thumbnail and text_name.
         */
        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image_thumbnail);
            name = view.findViewById(R.id.text_name);
        }
    }
}
