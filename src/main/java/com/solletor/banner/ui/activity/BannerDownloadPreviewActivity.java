/*
 * Shows one downloaded media file and lets the user share it. The MEDIA_TYPE extra picks the view:
 * 0 shows the image through Glide, and any other value plays the file in an ExoPlayer bound to one
 * of two player views. The share button tries to show an interstitial. When none is shown, it
 * posts MessageEvent(1) to the Otto bus, and getMessage answers that event by launching a share
 * chooser through a FileProvider URI. The activity registers on the bus in onCreate and
 * unregisters in onDestroy, where it also releases the player and frees the ads. Player state
 * callbacks toggle the spinner, and onPause and onRestart stop and resume playback.
 */
package com.solletor.banner.ui.activity;

import bus.BusProvider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import databinding.ActivityBannerDownloadPreviewBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import l4.MessageEvent;

import androidx.appcompat.app.AppCompatActivity;

import handlers.InterstitialCallback;
import com.google.android.exoplayer2.MediaItem;

import ads.AdLoader;

import ads.AdManager;

import java.io.File;
import java.util.Objects;

import com.squareup.otto.Subscribe;

import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import utils.ImagePicker;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;

public class BannerDownloadPreviewActivity extends AppCompatActivity implements Player.Listener {

    /**
     * Set from the MEDIA_PATH extra. It is used both to display the media and, in getMessage, to
     * build the File that is shared.
     */
    public String mediaPath;
    public int mediaType;
    public ActivityBannerDownloadPreviewBinding binding;
    public ImagePicker progressDialog;
    public PlayerView playerView, secondaryPlayerView;
    public ProgressBar progressBar;
    public RelativeLayout playerLayout, secondaryLayout;
    public ImageView imageView;
    /**
     * Holds the code of the last bus event whose code was not 1.
     */
    public int pendingMediaType = 0;
    public Context appContext;
    /**
     * startPlayback creates it lazily, and onDestroy releases it and sets it to null. It stays
     * null for images, so every lifecycle use checks it first.
     */
    public ExoPlayer player;
    public com.google.android.gms.ads.InterstitialAd admobAd;
    public Object loadedAd = null;
    public InterstitialAd interstitialAd;
    /**
     * Built with MessageEvent(1), the same code getMessage treats as a share request. onCreate
     * loads it, the share button shows it, and onDestroy inspects its currentAd.
     */
    public final AdLoader shareAds = new AdLoader(new MessageEvent(1));

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated in this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the spinner, and ready or idle hides it. Ended leaves the spinner as it
        // is and only sets the repeat mode to one on the player.
        if (playbackState == Player.STATE_BUFFERING) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_ENDED) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else if (playbackState == Player.STATE_READY) {
            progressBar.setVisibility(View.GONE);
        } else if (playbackState == Player.STATE_IDLE) {
           progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean isLoading) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Subscribe
    public void getMessage(MessageEvent event) {
        // Code 1 is the share request the share button posts when no interstitial is shown. It
        // relies on mediaPath having been set in onCreate.
        if (event.code == 1) {
            File file = new File(mediaPath);
            shareMedia(file);
        } else {
            pendingMediaType = event.code;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window unless the
        // CAPTURE_SCREEN_SHORT switch is on.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_banner_download_preview);
        // Registration happens before the intent is checked, so when the activity finishes right
        // away the unregister call in onDestroy still has a matching registration.
        BusProvider.getBus().register(this);
        this.appContext = getApplicationContext();
        progressDialog = new ImagePicker(this);
        final TextView textView = binding.toolbarTitle;
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textView.setText("Downloaded Preview".toUpperCase());
        playerLayout = binding.layoutPlayer;
        secondaryLayout = binding.layoutSecondaryPlayer;
        imageView = binding.imagePreview;
        playerView = binding.playerView;
        secondaryPlayerView = binding.secondaryPlayerView;
        progressBar = binding.progressBar;
            // The interstitial starts loading before the path check, so it also loads when the
            // activity is about to finish.
            shareAds.load(getString(R.string.LIVE_ADMOB_INTERSTITIAL_ONE), getString(R.string.FB_INTERSTITIAL_ONE),
                    new InterstitialCallback(this));

        // Without MEDIA_PATH the activity finishes. The banner load below sits outside this branch
        // and still runs.
        if (getIntent().getStringExtra("MEDIA_PATH") != null) {
            mediaPath = getIntent().getStringExtra("MEDIA_PATH");
            mediaType = getIntent().getIntExtra("MEDIA_TYPE", 0);
            // A missing MEDIA_TYPE defaults to 0, which means image. For example, 2 calls
            // startPlayback with type 1, which binds secondaryPlayerView, while 1 or 5 bind
            // playerView.
            if (mediaType == 0) {
                    Glide.with(this.imageView.getContext()).load(this.mediaPath).placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
            } else if (mediaType == 2) {
                startPlayback(mediaPath, 1);
                secondaryLayout.setVisibility(View.VISIBLE);
            } else {
                startPlayback(mediaPath, 0);
                playerLayout.setVisibility(View.VISIBLE);
            }

            // When show() returns true the event is not posted here. When it returns false, the
            // share goes straight to getMessage through the bus.
            binding.shareButton.setOnClickListener(v -> { if (!shareAds.show()) BusProvider.getBus().post(new MessageEvent(1)); });
        } else {
            finish();
        }
            AdManager.loadBanner(binding.adContainer, getString(R.string.LIVE_ADMOB_BANNER_THREE),
                    getString(R.string.FB_BANNER_THREE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            // Setting the player to null after release makes the later null checks in onPause and
            // onRestart skip it.
            player = null;
        }
            AdManager.destroyBanner(DigitalBanner.counter);
            Object ad = shareAds.currentAd;
            // Only a Facebook interstitial is destroyed here, and only when it is loaded and not
            // invalidated. Any other object held in currentAd is left untouched.
            if (ad instanceof com.facebook.ads.InterstitialAd) {
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.destroy();
                }
            }
        BusProvider.getBus().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity. Every item, handled or not, returns true as
        // consumed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs the same call as onRestart with false instead of true. It is skipped for
        // images, where no player exists.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop. A pause that does not stop the activity therefore
        // leaves playWhenReady false when the activity resumes.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * The player is built only on the first call, so type chooses the view only once, and later
     * calls reuse both. A null streamUrl still creates and binds the player but prepares nothing.
     */
    public final void startPlayback(String streamUrl, int type) {
        if (player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
            // Buffer durations: min 32768 ms, max 65536 ms, 1024 ms before (re)starting playback
            DefaultAllocator allocator = new DefaultAllocator(true, 65536);
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(32768, 65536, 1024, 1024).build();

            player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            // Registering this activity as listener routes state changes to onPlayerStateChanged,
            // which drives the spinner.
            player.addListener(this);

            if (type == 0) {
                playerView.setPlayer(player);
            } else {
                secondaryPlayerView.setPlayer(player);
            }
        }
        if (streamUrl == null) return;

        Uri uri = Uri.parse(streamUrl);
        // A plain file path parses to a URI with no scheme, which the default data source reads as
        // a local file. http and https URIs go over the network with this user agent.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), null);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri));
        // Both false flags keep the current position and player state instead of resetting them.
        player.prepare(mediaSource, false, false);

        player.setPlayWhenReady(true);
    }

    public final void shareMedia(File file) {
        // The authority must match a declared FileProvider. Otherwise, or if the file lies outside
        // its configured paths, getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(appContext, "com.solletor.banner.provider", file);
        appContext.grantUriPermission(getPackageName(),
                uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The text extra holds the app message followed by the store link built from this package
        // name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + getPackageName());
        if (mediaType == 0) {
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("video/*");
        }
        // The chooser title is the app name plus the file name, for example "<app name>:
        // banner.png".
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name) + ": " + file.getName()));
    }
}
