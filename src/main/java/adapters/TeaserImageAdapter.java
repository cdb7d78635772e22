/*
 * Shows each Image of a teaser template. An absolute imagePath loads directly, and a relative one
 * loads from zipBase inside the app's files directory. A tap registers a GetContent request on the
 * hosting activity's result registry and launches it for images. FileUtils.getPath turns the
 * picked URI into a file path, which is stored back into the Image; the cell is then redrawn and
 * the listener told.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;
import com.solletor.banner.model.data.Image;

import java.io.File;
import java.util.List;

import utils.FileUtils;

/**
 * The images of a teaser template (files of the unpacked template folder, or pictures the user
 * picked instead). A tap asks the system picker for a picture; the one picked replaces that image
 * here and is reported to the listener with its position.
 */
public class TeaserImageAdapter extends RecyclerView.Adapter<TeaserImageAdapter.Holder> {

    public interface OnImagePickedListener {
        void onImagePicked(int position, String path);
    }

    private final String zipBase;
    private final List<Image> images;
    private final OnImagePickedListener listener;

    public TeaserImageAdapter(String zipBase, List<Image> images, OnImagePickedListener listener) {
        this.zipBase = zipBase;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.teaser_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = images.get(position).getImagePath();
        // Relative paths resolve as filesDir/zipBase/path, so zipBase "t1" and "img/a.png" give
        // filesDir/t1/img/a.png; a picked file keeps its absolute path.
        File file = new File(path).isAbsolute() ? new File(path)
                : new File(holder.itemView.getContext().getFilesDir(), zipBase + File.separator + path);
        Glide.with(holder.itemView).load(file).centerCrop().into(holder.image);
        // The cell's context is cast to ComponentActivity, so the list has to be hosted in such an
        // activity.
        holder.itemView.setOnClickListener(v -> pick((ComponentActivity) v.getContext(), holder.getAdapterPosition()));
    }

    private void pick(ComponentActivity activity, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The position is captured when the picker opens, so the result is written to that row
        // index whatever happens to the list in the meantime.
        activity.getActivityResultRegistry().register("teaser_image", new ActivityResultContracts.GetContent(), uri -> {
            String path = FileUtils.getPath(uri, activity);
            // When getPath returns null, the image, the cell and the listener are left untouched.
            if (path != null) {
                images.get(position).setImagePath(path);
                notifyItemChanged(position);
                listener.onImagePicked(position, path);
            }
        }).launch("image/*");
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(android.view.View view) {
            super(view);
            this.image = view.findViewById(R.id.image_input);
        }
    }
}
