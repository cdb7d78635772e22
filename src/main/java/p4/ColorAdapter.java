/*
 * Binds colour strings to swatch cards, marks the card at selectedPosition with checkImage and
 * reports taps through OnColorSelectListener. A tap moves selectedPosition, rebinds the old and
 * the new rows, and then calls the listener with the new index.
 */
package p4;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import databinding.ColorItemViewBinding;

/**
 * A grid of colour swatches ("#RRGGBB" strings); the tapped one is marked and reported.
 * selectedPosition is -1 until the user picks one.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {

    public interface OnColorSelectListener {
        void onColorSelect(int position);
    }

    public int selectedPosition = -1;

    private final List<String> colors;
    private final OnColorSelectListener listener;

    public ColorAdapter(List<String> colors, OnColorSelectListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ColorItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry must be a colour string.
        holder.binding.colorCard.setCardBackgroundColor(Color.parseColor(colors.get(position)));
        // Visibility is set on every bind, so a recycled holder never keeps the check mark of
        // another row.
        holder.binding.checkImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The index is read at tap time with getAdapterPosition because the bound position can be
        // stale after changes; NO_POSITION means the row is no longer in the adapter.
        holder.itemView.setOnClickListener(view -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = at;
            // With no earlier selection (-1) there is no old row to refresh; tapping the selected
            // swatch again refreshes the same row twice.
            if (previous != -1) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(at);
            // The listener is called after both rows are marked for refresh, with the new index.
            listener.onColorSelect(at);
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ColorItemViewBinding binding;

        Holder(ColorItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
