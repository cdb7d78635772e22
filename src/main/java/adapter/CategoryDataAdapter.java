/*
 * Maps each CategoryData to one of two cell types. Entries whose isAd is 1 get the native-ad
 * layout and are left unbound; all others get the event cell with name, date and image.
 * getItemViewType picks the type, onCreateViewHolder inflates by it, and onBindViewHolder tells
 * the two apart by holder class. Taps report the cell's current position to the ItemClickListener.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.solletor.banner.model.Category;
import com.solletor.banner.model.CategoryData;
import com.solletor.banner.network.RetrofitClients;

import java.util.List;

import databinding.EventCategoryHolderBinding;
import databinding.EventNativeAdHolderBinding;
import listener.ItemClickListener;

/**
 * The grid of an event list (festivals, wishes, quotes, greetings, categories): a cell per entry
 * with its picture, name and date; a tap reports the cell's position. Rows with isAd 1 are ad
 * slots; no native ad unit is named for them, so they stay empty and nativeAdManager stays null.
 */
public class CategoryDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EVENT = 0;
    private static final int TYPE_AD = 1;

    public UnifiedNativeAd nativeAdManager;
    private final List<CategoryData> items;
    private final Activity activity;
    private final ItemClickListener listener;

    public CategoryDataAdapter(List<CategoryData> items, Activity activity, ItemClickListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // isAd is a nullable Integer: null and any value other than 1 mean an event, so missing
        // data never produces an ad cell.
        Integer isAd = items.get(position).getIsAd();
        return isAd != null && isAd == 1 ? TYPE_AD : TYPE_EVENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_AD) {
            // An anonymous holder is enough because the ad cell has no fields; it is never an
            // EventHolder, which is what onBindViewHolder checks.
            return new RecyclerView.ViewHolder(EventNativeAdHolderBinding.inflate(inflater, parent, false).getRoot()) { };
        }
        return new EventHolder(EventCategoryHolderBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad cells stay as inflated.
        if (!(holder instanceof EventHolder)) {
            return;
        }
        EventCategoryHolderBinding binding = ((EventHolder) holder).binding;
        CategoryData event = items.get(position);
        binding.textEventName.setText(event.getName());
        binding.textEventDate.setText(event.getDate());
        // A null date hides the field with GONE so the cell closes up; an empty string still shows
        // an empty field.
        binding.textEventDate.setVisibility(event.getDate() != null ? View.VISIBLE : View.GONE);
        // The image URL is the category image base with the entry's image name appended.
        Category.loadImage(binding.imageEvent, RetrofitClients.CAT_IMG_URL + event.getImage());
        binding.getRoot().setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class EventHolder extends RecyclerView.ViewHolder {
        final EventCategoryHolderBinding binding;

        EventHolder(EventCategoryHolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
