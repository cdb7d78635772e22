/*
 * Shows each font name from the list with underscores turned into spaces, set in the font resource
 * of the same name, which is looked up at bind time. A tap marks the row as selected, rebinds the
 * whole list and then gives the position to the Listener, so the listener sees the new selection
 * already applied. The selection starts at 0, so the first font is highlighted before any tap.
 */
package v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;

import java.util.List;

import databinding.FontItemViewBinding;

/**
 * The font list of the text editor: each font's name written in that font (a font resource of
 * that name); the picked one is highlighted.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {

    public interface Listener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> fonts;
    private final Listener listener;
    /**
     * setSelectedPosition stores any int without a range check; a value outside the list simply
     * highlights no row.
     */
    private int selectedPosition = 0;

    public FontAdapter(Context context, List<String> fonts, Listener listener) {
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The whole list is rebound because the previously selected row is not remembered.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(FontItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String name = fonts.get(position);
        // getIdentifier looks the name up as a font resource of this package and returns 0 when
        // there is none; for example, "open_sans" finds R.font.open_sans and is shown as "open
        // sans".
        int id = context.getResources().getIdentifier(name, "font", context.getPackageName());
        holder.binding.textFont.setText(name.replace('_', ' '));
        // When id is 0 the typeface is set to null, so the text uses the default typeface.
        holder.binding.textFont.setTypeface(id == 0 ? null : ResourcesCompat.getFont(context, id));
        holder.binding.textFont.setBackgroundResource(position == selectedPosition ? R.color.editor_row_selected : android.R.color.transparent);
        holder.binding.textFont.setOnClickListener(view -> {
            int picked = holder.getAdapterPosition();
            setSelectedPosition(picked);
            listener.onItemClick(picked);
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final FontItemViewBinding binding;

        Holder(FontItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
