/*
 * Shows one swatch per colour string, framing the picked one with the accent colour and all others
 * with the unselected tab colour. A tap stores the position, rebinds every row and then reports
 * the position to the Listener; nothing is picked until the first tap.
 */
package v3;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;

import java.util.List;

import databinding.FooterColorItemBinding;

/**
 * The footer text colours ("#RRGGBB"); the picked one is framed.
 */
public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.Holder> {

    public interface Listener {
        void onItemClick(int position);
    }

    private final List<String> colors;
    private final Listener listener;
    /**
     * -1 means no colour is picked yet, so every row gets the unselected background.
     */
    private int selectedPosition = -1;

    public TextColorAdapter(List<String> colors, Listener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(FooterColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each entry goes through Color.parseColor, so "#1E88E5" works but a string without the
        // leading # throws during the bind.
        holder.binding.colorView.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.binding.getRoot().setBackgroundResource(position == selectedPosition ? R.color.colorAccent : R.color.editor_tab_unselected);
        holder.binding.getRoot().setOnClickListener(view -> {
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onItemClick(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final FooterColorItemBinding binding;

        Holder(FooterColorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
