/*
 * Binds each ImageItem in one of two ways. A non-zero iconRes marks a fixed tile, which shows its
 * icon and name. Any other item is an image, loaded by Glide from its path, with no label. Taps
 * report the current item and index to the class-wide selectListener.
 */
package p4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import databinding.InputImageItemBinding;
import q4.ImageItem;

/**
 * The gallery grid: an image tile per item, or an icon and a label for a fixed tile (Camera).
 * A tap goes to the static {@link #selectListener} that the screen sets.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

    public interface OnImageSelectListener {
        void onImageSelect(ImageItem item, int position);
    }

    /**
     * Static, so one listener serves every ImageAdapter instance, even after the adapter is
     * rebuilt; it keeps a reference to whatever set it until replaced or nulled.
     */
    public static OnImageSelectListener selectListener;

    /**
     * Context used for every Glide request of this adapter.
     */
    private final Context context;
    private final ArrayList<ImageItem> images;

    public ImageAdapter(Context context, ArrayList<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(InputImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageItem item = images.get(position);
        if (item.iconRes != 0) {
            // Clearing first cancels any Glide load left from an earlier bind of this holder,
            // which could otherwise finish later and cover the icon.
            Glide.with(context).clear(holder.binding.imageView);
            holder.binding.imageView.setImageResource(item.iconRes);
            holder.binding.labelText.setText(item.name);
            // The label is set visible here and gone in the other branch because holders are
            // reused between both kinds of tile.
            holder.binding.labelText.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(item.path).centerCrop().into(holder.binding.imageView);
            holder.binding.labelText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            int at = holder.getAdapterPosition();
            // With no selectListener set, or at NO_POSITION, the tap is ignored.
            if (selectListener != null && at != RecyclerView.NO_POSITION) {
                selectListener.onImageSelect(images.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final InputImageItemBinding binding;

        Holder(InputImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
