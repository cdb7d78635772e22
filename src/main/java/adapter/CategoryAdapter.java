/*
 * Fills a grid cell for each Category with its name and an image from the category image base URL
 * plus the category's image name, and reports taps to the ItemClickListener. The list is kept as
 * given, so its owner must follow any change with a notify call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.model.Category;
import com.solletor.banner.network.RetrofitClients;

import java.util.List;

import databinding.CategoryHolderBinding;
import listener.ItemClickListener;

/**
 * The category grid: each cell shows a category's image and name; a tap reports the cell's
 * position in the list to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final Context context;
    private final List<Category> categories;
    private final ItemClickListener listener;

    public CategoryAdapter(Context context, List<Category> categories, ItemClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CategoryHolderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.binding.textCategoryName.setText(category.getName());
        // The URL is the base constant with the image name appended and no separator added;
        // Category.loadImage does the loading.
        Category.loadImage(holder.binding.imageCategory, RetrofitClients.CAT_IMG_URL + category.getImage());
        // The position is read when the cell is tapped, so a moved cell reports its current index;
        // during removal it can be NO_POSITION (-1), and the listener receives it as is.
        holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CategoryHolderBinding binding;

        ViewHolder(CategoryHolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
