/*
 * Lists FooterContent profiles by name with a detail line, highlighting the row at
 * selectedPosition. Unlike the colour adapters, a tap only reports the position to the Listener;
 * the highlight moves only when the caller calls setSelectedPosition, which rebinds every row. The
 * selection starts at 0, so the first profile is highlighted before any choice is made.
 */
package v3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;

import java.util.List;

import databinding.UserProfileViewBinding;
import k4.FooterContent;

/**
 * The business profiles to choose from in the editor; the selected one is highlighted.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.Holder> {

    public interface Listener {
        void onItemClick(int position);
    }

    private final List<FooterContent> profiles;
    private final Listener listener;
    private int selectedPosition = 0;

    public ProfileAdapter(List<FooterContent> profiles, Listener listener) {
        this.profiles = profiles;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(UserProfileViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FooterContent profile = profiles.get(position);
        holder.binding.textProfileName.setText(profile.name);
        // The tagline is preferred, and the phone is shown only when the tagline is null; an empty
        // tagline still wins over the phone.
        holder.binding.textProfileDetail.setText(profile.tagline != null ? profile.tagline : profile.phone);
        holder.binding.getRoot().setBackgroundResource(position == selectedPosition ? R.color.editor_row_selected : android.R.color.transparent);
        // The position is read at tap time, so it follows moves and is -1 while the row is being
        // removed.
        holder.binding.getRoot().setOnClickListener(view -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final UserProfileViewBinding binding;

        Holder(UserProfileViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
