/*
 * Binds each status file to a page that shows either an ImageView loaded by Glide or a VideoView
 * given the file path, depending on the .mp4 ending. Playback follows attachment: attaching a
 * video page starts it and records it in playing, and detaching stops it and clears playing if it
 * was that page. The adapter is registered on the Otto bus only while the RecyclerView is attached
 * to the window, so PauseTask events arrive only then and act on playing alone. Share and Download
 * both call onActionClick, and the listener tells them apart by the view passed.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

import bus.BusProvider;
import interfaces.ItemActionListener;
import l4.PauseTask;

/**
 * The pages of the status viewer: an image, or a video that plays while its page is shown, with
 * Share and Download buttons that go to the listener. While the pager is on screen, a PauseTask
 * pauses or resumes the playing video.
 */
public class StatusPagerAdapter extends RecyclerView.Adapter<StatusPagerAdapter.Holder> {

    private final Activity activity;
    private final List<File> files;
    private final ItemActionListener listener;
    /**
     * Holds the video of the most recently attached video page, or null; detaching that page
     * clears it, and a later attach replaces it.
     */
    private VideoView playing;

    public StatusPagerAdapter(Activity activity, List<File> files, ItemActionListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Register and unregister alternate with the RecyclerView's window attachment, so events
        // stop when the pager leaves the screen and resume when it returns.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                BusProvider.getBus().register(StatusPagerAdapter.this);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                BusProvider.getBus().unregister(StatusPagerAdapter.this);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.status_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        File file = files.get(position);
        // The check is case-sensitive, so "a.MP4" is shown as an image.
        boolean video = file.getName().endsWith(".mp4");
        holder.image.setVisibility(video ? View.GONE : View.VISIBLE);
        holder.video.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            // Only the path is set here; playback starts when the page is attached.
            holder.video.setVideoPath(file.getAbsolutePath());
        } else {
            Glide.with(activity).load(file).into(holder.image);
        }
        holder.share.setOnClickListener(v -> listener.onActionClick(v, holder.getAdapterPosition()));
        holder.download.setOnClickListener(v -> listener.onActionClick(v, holder.getAdapterPosition()));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull Holder holder) {
        // Visibility was set at bind, so this separates video pages from image pages. If several
        // video pages attach, each one starts and playing keeps the last.
        if (holder.video.getVisibility() == View.VISIBLE) {
            playing = holder.video;
            playing.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull Holder holder) {
        // Every detached page stops its VideoView, so a page scrolled off never keeps playing;
        // playing is cleared only when it pointed at this page, so another page's video stays
        // controllable.
        holder.video.stopPlayback();
        if (playing == holder.video) {
            playing = null;
        }
    }

    @Subscribe
    public void onPauseTask(PauseTask task) {
        if (playing != null) {
            // A paused task pauses the video and any other task resumes it with start; with no
            // video playing, the event is dropped.
            if (task.paused) {
                playing.pause();
            } else {
                playing.start();
            }
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final VideoView video;
        final View share;
        final View download;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image_status);
            video = view.findViewById(R.id.video_status);
            share = view.findViewById(R.id.fab_share);
            download = view.findViewById(R.id.fab_download);
        }
    }
}
