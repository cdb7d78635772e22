/*
 * Shows the stickers as images loaded with Glide from an address built from the backend base URL,
 * the sticker path segment and each sticker's image name. A tap passes the clicked view's id and
 * that same address to the StickerListener, so the listener can load exactly the image shown in
 * the cell. No selection is kept; each tap stands on its own.
 */
package v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solletor.banner.model.Sticker;
import com.solletor.banner.network.RetrofitClients;

import java.util.ArrayList;

import databinding.StickerListItemBinding;
import n4.StickerListener;

/**
 * The stickers served by the backend; a tap hands the sticker's image URL to the listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    private final Context context;
    private final ArrayList<Sticker> stickers;
    private final StickerListener listener;

    public StickerAdapter(Context context, ArrayList<Sticker> stickers, StickerListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(StickerListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The address is built once per bind and captured by the click listener, so the image
        // shown and the one handed over always match.
        String url = RetrofitClients.BASE_URL + RetrofitClients.S_IMAGES + stickers.get(position).getImage();
        Glide.with(context).load(url).into(holder.binding.imageSticker);
        holder.binding.imageSticker.setOnClickListener(view -> listener.loadImageFromUrl(view.getId(), url));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final StickerListItemBinding binding;

        Holder(StickerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
