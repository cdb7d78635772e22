/*
 * Shows one video template as a page. The page plays the template's video in a loop, shows its
 * name, thumbnail and premium badge, and can download its zip before opening CreateTeaserActivity.
 * onCreateView takes VideoData from saved state or the arguments, binds the views and starts an
 * endless icon/label animation. onResume, on a visible page, builds the ExoPlayer once, streams
 * VIDEO_URL plus the video name through a CacheDataSource over DigitalBanner.cache, and loads the
 * thumbnail. DownloadTask writes a ResponseBody to a zip in the app's files directory, unzips it
 * and reports progress to the UI. It posts progress only through the fragment's downloadTask
 * field, so that field must refer to the running task for the bar to move.
 */
package com.solletor.banner.ui.activity.video.fragment;

import events.PlaybackEventListener;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.video.CreateTeaserActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import databinding.FragmentsVideoBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.Streaming;

import com.google.android.exoplayer2.util.Util;

import org.apache.commons.lang3.RandomUtils;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import okhttp3.ResponseBody;

import retrofit2.Call;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import teaserlist.TeaserListState;
import customlist.CustomListState;
import digitallist.DigitalListState;
import storylist.StoryListState;

import listeners.ViewClickHandler;

import clicks.DownloadClickHandler;

import videoui.IconTextAnimator;
import videoui.PlayerTouchHandler;

import archive.ZipUtils;

import android.util.Pair;

public final class VideoFragments extends Fragment {

    public FragmentsVideoBinding binding;
    public VideoData videoData;
    public Context context;

    /**
     * doInBackground reports progress only while this field is non-null.
     */
    public DownloadTask downloadTask;
    /**
     * Created lazily in onResume, paused by pausePlayback and released in onDestroy.
     */
    public ExoPlayer player;
    public Cache mediaCache;
    public CacheDataSource.Factory cacheDataSourceFactory;
    /**
     * These three views are taken from the binding in onCreateView and updated by DownloadTask on
     * the UI thread.
     */
    public ConstraintLayout progressLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public ImageView thumbnailView;
    /**
     * Kept so the next onResume can detach this listener before adding a new one.
     */
    public PlaybackEventListener playbackListener;



    /**
     * The framework recreates fragments through a public no-argument constructor, so it must stay.
     */
    public VideoFragments() {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragments_video, viewGroup, false);
        // Each time the view is created, all four list states are flagged for refresh.
        TeaserListState.setRefresh(true);
        CustomListState.setRefresh(true);
        DigitalListState.setRefresh(true);
        StoryListState.setRefresh(true);

        // Saved state takes precedence over the arguments, and onSaveInstanceState writes the same key. videoData must end up
        // non-null, since getVideoName() and getIsPremium() are called below without checks.
        this.videoData = (bundle == null) ? null : bundle.getParcelable("VIDEO_DATA");
        if (this.videoData == null) {
            this.videoData = (this.getArguments() == null) ? null : this.getArguments().getParcelable("VIDEO_DATA");
        }
        if (this.binding != null) {
            this.binding.setVideoData(this.videoData);
        }
        this.context = this.getContext();
        this.mediaCache = DigitalBanner.cache;
        final FragmentsVideoBinding binding = this.binding;
        final TextView videoNameView = (binding == null) ? null : binding.textVideoName;
        if (videoNameView != null) {
            videoNameView.setText(this.videoData.getVideoName());
        }
        if (this.binding != null) {
            final FragmentsVideoBinding binding2 = this.binding;
            ImageView optionImage = null;
            if (binding2 != null) {
                optionImage = binding2.imageOption;
            }
            if (optionImage != null) {
                // The option image gets a click handler only when the binding and its imageOption
                // exist.
                optionImage.setOnClickListener(new ViewClickHandler(this, 5));
            }
        }

        this.progressLayout = (this.binding == null) ? null : this.binding.layoutDownload;
        this.progressBar = (this.binding == null) ? null : this.binding.progressDownload;
        this.progressText = (this.binding == null) ? null : this.binding.textProgress;

        if (this.context != null) {
            // The download GIF is loaded only when the fragment has a context.
            final RequestBuilder<GifDrawable> gifRequest = Glide.with(this.context).asGif();
            final int gifResource = R.raw.ic_video_download;
            final RequestBuilder<GifDrawable> downloadGif = gifRequest.load(gifResource).centerCrop();
            final ImageView downloadImage = (this.binding == null) ? null : this.binding.imageDownload;
            downloadGif.into(downloadImage);
        }
        this.binding.layoutCreate.setOnClickListener(new DownloadClickHandler(this, 5));

        // Both arrays hold 16 entries, in blocks of four that alternate the digital icon with
        // Teaser and the custom icon with Create.
        final Integer[] icons = {R.drawable.ic_digital_video, R.drawable.ic_digital_video, R.drawable.ic_digital_video, R.drawable.ic_digital_video, R.drawable.ic_custom_video, R.drawable.ic_custom_video, R.drawable.ic_custom_video, R.drawable.ic_custom_video, R.drawable.ic_digital_video, R.drawable.ic_digital_video, R.drawable.ic_digital_video, R.drawable.ic_digital_video, R.drawable.ic_custom_video, R.drawable.ic_custom_video, R.drawable.ic_custom_video, R.drawable.ic_custom_video};
        final String[] labels = {"Teaser", "Teaser", "Teaser", "Teaser", "Create", "Create", "Create", "Create", "Teaser", "Teaser", "Teaser", "Teaser", "Create", "Create", "Create", "Create"};
        // The value runs linearly from 0 to 16 over 8000 ms and restarts forever, so each step
        // lasts about 500 ms. Each update goes to IconTextAnimator.
        final ValueAnimator animator = ValueAnimator.ofInt(0, 16);
        animator.setDuration(8000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new IconTextAnimator(icons, this, labels));
        animator.start();
        // It ends with the view that it animates.
        getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) animator.cancel();
        });
        // The premium badge is hidden only when isPremium is exactly 0. A null value leaves it
        // visible.
        if (this.videoData.getIsPremium() != null && this.videoData.getIsPremium() == 0) {
            this.binding.imagePremium.setVisibility(View.GONE);
        }
        // The inflated root becomes the fragment's view.
        return (this.binding == null) ? null : this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The player is stopped and released only if onResume has created it.
        if (this.player != null) {
            this.player.stop();
            this.player.release();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        this.pausePlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is set up unless the page is visible to the user. The thumbnail view and player are bound only past
        // this point.
        if (!this.getUserVisibleHint()) {
            return;
        }

        final FragmentsVideoBinding binding = this.binding;
        // Bound only for a visible page, so it stays null on pages that have not been resumed
        // while shown.
        this.thumbnailView = binding.imageThumbnail;

        final PlayerView playerView = this.binding.playerViewStory;
        // The player and the cache-backed source factory are built once and reused by later onResume
        // calls. Both read from DigitalBanner.cache through mediaCache.
        if (this.player == null) {
            final DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
            // Default renderers, track selector and load control.
            this.player = new ExoPlayer.Builder(this.context, new DefaultRenderersFactory(this.context)).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
            // Reads come from mediaCache first, and misses go over HTTP with an "exo"-based user
            // agent.
            this.cacheDataSourceFactory = new CacheDataSource.Factory().setCache(this.mediaCache).setUpstreamDataSourceFactory(new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this.context, "exo")));
        }

        playerView.setPlayer(this.player);
        final String videoUrl = RetrofitClients.VIDEO_URL;
        final String videoFile = this.videoData.getVideo();
        // The base URL and file name are joined as they are, with no separator added.
        final Uri parse = Uri.parse(videoUrl + videoFile);
        final CacheDataSource.Factory cacheDataSourceFactory = this.cacheDataSourceFactory;
        final DefaultExtractorsFactory extractorsProvider = new DefaultExtractorsFactory();
        final DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

        // Progressive playback through the cache. The continue-loading check runs every 1048576
        // bytes (1 MiB).
        final ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsProvider).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(parse));
        // Both reset flags are true, so each resume prepares the source again and starts from the
        // beginning with fresh state.
        this.player.prepare(mediaSource, true, true);
        // REPEAT_MODE_ONE loops the single item without end.
        this.player.setRepeatMode(Player.REPEAT_MODE_ONE);
        this.player.setPlayWhenReady(true);
        final ExoPlayer player = this.player;
        final PlaybackEventListener eventListener = new PlaybackEventListener();
        // The listener of an earlier resume goes, so each event reaches one listener.
        if (this.playbackListener != null) player.removeListener(this.playbackListener);
        this.playbackListener = eventListener;
        player.addListener(eventListener);
        if (this.context != null) {
            final RequestManager requestManager = Glide.with(this.context);
            final String thumbnailUrl = RetrofitClients.THUMBNAIL_URL;
            // The thumbnail is requested from THUMBNAIL_URL plus the image name.
            final String image = this.videoData.getImage();
            // The thumbnail is requested at 64x64 with a 300 ms crossfade. The placeholder colour
            // is random on each call, with alpha drawn from RandomUtils.nextInt(150, 256).
            final RequestBuilder<Drawable> thumbnailRequest = requestManager.load(thumbnailUrl + image).override(64, 64).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).centerCrop().placeholder(new ColorDrawable(Color.argb(RandomUtils.nextInt(150, 256), RandomUtils.nextInt(1, 256), RandomUtils.nextInt(1, 256), RandomUtils.nextInt(1, 256)))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            final ImageView thumbnailView = this.thumbnailView;
            thumbnailRequest.into(thumbnailView);
        }
        // Touches on the player view go to PlayerTouchHandler.
        playerView.setOnTouchListener(new PlayerTouchHandler(this));
    }


    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        // Saved under the same VIDEO_DATA key that onCreateView reads first.
        bundle.putParcelable("VIDEO_DATA", this.videoData);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // Only delegates. It adds nothing to the visibility check in onResume.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Does nothing before onResume has built the player, as on a page that was never shown.
     */
    public final void pausePlayback() {
        if (this.player == null) return;
        this.player.setPlayWhenReady(false);
    }

    /**
     * True pauses through pausePlayback, which checks for null. False resumes the player directly
     * and relies on onResume having built it.
     */
    public final void updatePlayback(final boolean paused) {
        if (paused) {
            this.pausePlayback();
        } else {
            this.player.setPlayWhenReady(true);
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    public final class DownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {

        @SuppressWarnings("unchecked")
        public final void reportProgress(final Pair<Integer, Long> progress) {
            publishProgress(progress);
        }

        @Override
        public String doInBackground(final ResponseBody... bodies) {
            ResponseBody body = bodies[0];

            final String zipName = VideoFragments.this.videoData.getZipName();

            try {
                // The file is named from the template's zip name inside the app's files directory.
                // If the canonical path does not start with that directory plus a separator, as
                // with a name holding "../", the IOException reaches the outer catch and the task
                // returns null.
                final File filesDir = VideoFragments.this.requireActivity().getFilesDir();
                final File file = new File(filesDir, zipName);
                if (!file.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + zipName);
                }
                FileOutputStream fileOutputStream = null;
                InputStream inputStream = null;
                try {
                    if (body != null) {
                        inputStream = body.source().inputStream();
                    }
                    fileOutputStream = new FileOutputStream(file);
                    final byte[] buffer = new byte[4096];
                    // contentLength() may be -1 when the length is unknown. onProgressUpdate then
                    // skips the update, because it only handles positive totals.
                    final long fileSize = body.contentLength();
                    int totalRead = 0;
                    while (true) {

                        Integer bytesRead = null;
                        if (inputStream != null) {
                            bytesRead = inputStream.read(buffer);
                        }

                        final int intValue = bytesRead;
                        // read returns -1 at end of stream, which ends the copy loop.
                        if (bytesRead.intValue() == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, intValue);
                        // totalRead is an int, so the count reported in each pair is an int.
                        totalRead += intValue;
                        final Pair<Integer, Long> progress = new Pair<>(totalRead, fileSize);
                        final DownloadTask task = VideoFragments.this.downloadTask;
                        if (task != null) {
                            task.reportProgress(progress);
                        }
                    }
                    fileOutputStream.flush();
                    // The pair (100, 100) makes onProgressUpdate show 100 % once the copy is
                    // flushed, before unzipping begins.
                    final Pair<Integer, Long> done = new Pair<>(100, 100L);
                    final DownloadTask task = VideoFragments.this.downloadTask;
                    if (task != null) {
                        task.reportProgress(done);
                    }
                    // Extracts next to the zip into a folder named by removing ".zip" from the
                    // path, so files/name.zip goes to files/name. replace removes every occurrence
                    // in the path.
                    ZipUtils.unzip(file.getAbsolutePath(), file.getAbsolutePath().replace(".zip", ""));
                    // The zip's path is returned, not the extracted folder's.
                    return file.getAbsolutePath();

                } catch (final IOException ex) {
                    ex.printStackTrace();
                    // The pair (-1, -1) does not change the bar, since its total is not positive.
                    // Control then falls through to return null.
                    final Pair<Integer, Long> failed = new Pair<>(-1, -1L);
                    final DownloadTask task = VideoFragments.this.downloadTask;
                    if (task != null) {
                        task.reportProgress(failed);
                    }
                } finally {
                    // Both streams are closed whether the copy succeeded or not. An IOException
                    // from close reaches the outer catch.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            } catch (final IOException ex2) {
                // Reached when the path check fails or a stream fails to close.
                ex2.printStackTrace();
            }
            // null tells onPostExecute that the download or the unzip failed.
            return null;
        }

        @Override
        public void onPostExecute(final String zipPath) {
            // Opens CreateTeaserActivity with videoData only once the download and unzip have
            // succeeded.
            VideoFragments.this.progressLayout.setVisibility(View.GONE);
            // The progress layout is hidden first, so it clears on success and failure alike.
            if (zipPath == null) {
                Toast.makeText(VideoFragments.this.context, "The template could not be downloaded.", Toast.LENGTH_SHORT).show();
                return;
            }
            final Bundle bundle = new Bundle();
            bundle.putParcelable("VIDEO_DATA", VideoFragments.this.videoData);
            if (VideoFragments.this.context != null) {
                // Started only while the fragment still has a context.
                VideoFragments.this.context.startActivity(new Intent(VideoFragments.this.context, CreateTeaserActivity.class).putExtras(bundle));
            }
        }

        @Override
        public void onProgressUpdate(final Pair<Integer, Long>... progress) {
            // Skipped when the total is zero or negative, as for unknown lengths and the failure
            // pair. Dividing as a double avoids integer division. For example, 524288 of 2097152
            // bytes gives 0.25 × 100 = 25, shown as "25 %". The cast drops any fraction.
            if (progress[0].second.longValue() > 0L) {
                final double downloaded = progress[0].first.intValue();
                final int percent = (int) (downloaded / progress[0].second.longValue() * 100);
                VideoFragments.this.progressBar.setProgress(percent);
                VideoFragments.this.progressText.setText(percent + " %");
            }
        }
    }


    public interface VideoDownloadService {
        @GET
        @Streaming
        Call<ResponseBody> downloadFile(@Url final String url);
    }
}
