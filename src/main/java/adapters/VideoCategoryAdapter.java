/*
 * Binds each video CategoryData to a cell with its name and an icon, loaded by Glide from the icon
 * base URL plus the category's icon name. Taps pass the cell's current position to
 * OnItemClickListener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solletor.banner.model.video.CategoryData;
import com.solletor.banner.network.RetrofitClients;

import java.util.List;

import databinding.StatusVideoCategoryItemViewBinding;

/**
 * The strip of teaser categories in TeaserActivity: icon and name of each.
 */
public class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.Holder> {

    /**
     * Receives the adapter position of the tapped category, never NO_POSITION.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<CategoryData> categoryList;
    private final OnItemClickListener listener;

    public VideoCategoryAdapter(List<CategoryData> categoryList, OnItemClickListener listener) {
        this.categoryList = categoryList;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(StatusVideoCategoryItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CategoryData category = categoryList.get(position);
        holder.binding.textCategoryName.setText(category.getCategoryName());
        // No separator is added between the base constant and the icon name.
        Glide.with(holder.itemView).load(RetrofitClients.VIDEO_CATEGORY_ICON + category.getIcon()).into(holder.binding.imageIcon);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a moved cell reports its current index;
            // NO_POSITION, while the cell is being removed, is dropped.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final StatusVideoCategoryItemViewBinding binding;

        Holder(StatusVideoCategoryItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
