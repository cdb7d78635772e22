/*
 * Chooses a cell type for each file with StatusItemCallback.isAdSlot. Ad slots become a bare
 * Space; other files become a digital_list_item cell bound through DownloadImageAdapter.Holder.
 * Images and videos both load with Glide from the file itself, and a tap sends the cell's current
 * position to onStatusClick.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;

import java.io.File;
import java.util.List;

import listeners.StatusItemCallback;

/**
 * The saved WhatsApp statuses, images and videos, as a grid of thumbnails; a tap opens the status
 * viewer at that one. The list's "ad" entry (an ad slot) gets an empty cell: no native ad unit is
 * set up.
 */
public class StatusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<File> files;
    private final StatusItemCallback callback;

    public StatusListAdapter(Context context, List<File> files, StatusItemCallback callback) {
        this.context = context;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        return StatusItemCallback.isAdSlot(files.get(position)) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // A Space draws nothing and gets no click handler, so the slot is an empty, inert
            // cell.
            return new RecyclerView.ViewHolder(new Space(context)) {
            };
        }
        return new DownloadImageAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.digital_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Space holders have nothing to bind.
        if (!(holder instanceof DownloadImageAdapter.Holder)) {
            return;
        }
        DownloadImageAdapter.Holder cell = (DownloadImageAdapter.Holder) holder;
        File file = files.get(position);
        // The label depends only on the name's ending, and the check is case-sensitive: "clip.mp4"
        // reads Video, while "a.jpg" or "b.MP4" reads Image.
        cell.name.setText(file.getName().endsWith(".mp4") ? "Video" : "Image");
        Glide.with(context).load(file).into(cell.thumbnail);
        cell.itemView.setOnClickListener(v -> callback.onStatusClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
