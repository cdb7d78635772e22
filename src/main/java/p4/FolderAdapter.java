/*
 * Shows one row per ImageFolder with its name, its image count and a Glide thumbnail of its first
 * image, and reports a tapped row's folder and index to OnFolderSelectListener. The list is held
 * by reference, so the caller must call the notify methods after changing it.
 */
package p4;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import databinding.DirItemViewBinding;
import q4.ImageFolder;

/**
 * The gallery's folder list: name, image count and the newest image of each folder.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {

    public interface OnFolderSelectListener {
        void onFolderSelect(ImageFolder folder, int position);
    }

    private final ArrayList<ImageFolder> folders;
    private final OnFolderSelectListener listener;

    public FolderAdapter(ArrayList<ImageFolder> folders, OnFolderSelectListener listener) {
        this.folders = folders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DirItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageFolder folder = folders.get(position);
        holder.binding.folderName.setText(folder.name);
        // setText with an int would be treated as a string resource id, so the count is converted
        // to a String first.
        holder.binding.folderCount.setText(String.valueOf(folder.images.size()));
        // An empty folder clears the ImageView and any pending load, so a recycled row does not
        // keep another folder's picture.
        if (folder.images.isEmpty()) {
            Glide.with(holder.itemView).clear(holder.binding.folderImage);
        } else {
            // centerCrop fills the view and trims whatever overflows it.
            Glide.with(holder.itemView).load(folder.images.get(0).path).centerCrop().into(holder.binding.folderImage);
        }
        holder.itemView.setOnClickListener(view -> {
            // getAdapterPosition gives the row's current index; taps that report NO_POSITION are
            // dropped.
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                listener.onFolderSelect(folders.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final DirItemViewBinding binding;

        Holder(DirItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
