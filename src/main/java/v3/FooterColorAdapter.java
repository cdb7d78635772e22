/*
 * Draws each FooterColor as three swatches parsed from its colour strings and frames the picked
 * entry with the accent colour. A tap stores the position, rebinds every row and then passes the
 * position to the Listener. Nothing is selected until the first tap, and the adapter has no method
 * to set the selection from outside.
 */
package v3;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;
import com.solletor.banner.model.FooterColor;

import java.util.List;

import databinding.FooterColorViewBinding;

/**
 * The footer themes: each swatch shows a theme's three colours; the picked one is framed.
 */
public class FooterColorAdapter extends RecyclerView.Adapter<FooterColorAdapter.Holder> {

    public interface Listener {
        void onItemClick(int position);
    }

    private final List<FooterColor> colors;
    private final Listener listener;
    /**
     * -1 means no theme has been picked yet, so no row is framed.
     */
    private int selectedPosition = -1;

    public FooterColorAdapter(List<FooterColor> colors, Listener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(FooterColorViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FooterColor color = colors.get(position);
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known colour name and throws
        // IllegalArgumentException for anything else, so one bad string fails the whole bind of
        // that row.
        holder.binding.firstColor.setBackgroundColor(Color.parseColor(color.getFirstColor()));
        holder.binding.secondColor.setBackgroundColor(Color.parseColor(color.getSecondColor()));
        holder.binding.thirdColor.setBackgroundColor(Color.parseColor(color.getThreadColor()));
        holder.binding.getRoot().setBackgroundResource(position == selectedPosition ? R.color.colorAccent : android.R.color.transparent);
        holder.binding.getRoot().setOnClickListener(view -> {
            // The position is read from the holder at tap time so the stored selection matches the
            // row's current place in the list.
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
        final FooterColorViewBinding binding;

        Holder(FooterColorViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
