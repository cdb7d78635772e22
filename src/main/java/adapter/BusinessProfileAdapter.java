/*
 * Binds each stored FooterContent to a profile row and passes taps on the row's options button to
 * the listener, with the row's current position. The list is kept as given, not copied, so its
 * owner changes it and notifies the adapter. Logos load from logoDir joined with the stored file
 * name.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import databinding.BusinessProfileSelectionBinding;
import interfaces.OnProfileOptionClickListener;
import k4.FooterContent;

/**
 * The stored business profiles: logo (a file in logoDir), name, company and phone, a mark on the
 * selected one and an options button.
 */
public class BusinessProfileAdapter extends RecyclerView.Adapter<BusinessProfileAdapter.Holder> {

    private final List<FooterContent> profiles;
    private final String logoDir;
    private final OnProfileOptionClickListener listener;

    public BusinessProfileAdapter(List<FooterContent> profiles, String logoDir, OnProfileOptionClickListener listener) {
        this.profiles = profiles;
        this.logoDir = logoDir;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(BusinessProfileSelectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FooterContent profile = profiles.get(position);
        holder.binding.nameText.setText(profile.name);
        holder.binding.companyText.setText(profile.tagline);
        holder.binding.phoneText.setText(profile.phone);
        // INVISIBLE rather than GONE keeps the mark's space, so selected and unselected rows line
        // up.
        holder.binding.selectedImage.setVisibility(profile.selected == 1 ? View.VISIBLE : View.INVISIBLE);
        // Rows are recycled, so a missing logo clears the image; without this the row would keep
        // the previous profile's logo.
        if (profile.logo == null || profile.logo.isEmpty()) {
            Glide.with(holder.itemView).clear(holder.binding.logoImage);
        } else {
            // Plain concatenation adds no separator, so logoDir has to end with one for the path
            // to be valid.
            Glide.with(holder.itemView).load(logoDir + profile.logo).into(holder.binding.logoImage);
        }
        holder.binding.optionButton.setOnClickListener(view -> {
            // The position is read at tap time, so a row that has moved since binding reports
            // where it is now; NO_POSITION, while the row is being removed, is ignored.
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                listener.onOptionClick(view, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final BusinessProfileSelectionBinding binding;

        Holder(BusinessProfileSelectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
