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

import databinding.ActivityBannerDownloadPreviewBinding;

import ee.f_2;

import events.MessageEvent;

import f.h_2;

import handlers.InterstitialCallback;
import handlers.ShareButtonClickListener;

import interstitialads.InterstitialAdManager;

import bannerads.AdManager;

import java.io.File;
import java.util.Objects;

import lg.j_2;

import p7.m_2;
import p7.r_2;
import p7.u_2;

import r7.b0_2;

import u6.t_2;

import utils.ImagePicker;

import w5.a0_2;
import w5.f0_2;
import w5.g0_2;
import w5.i_2;
import w5.y_2;

/**
 * Shows one downloaded file from the MEDIA_PATH extra, as an image or in one of two player views,
 * and shares it when a bus event asks for it.
 */
public class BannerDownloadPreviewActivity extends h_2 implements a0_2.a_2 {

    public String mediaPath;
    public int mediaType;
    public ActivityBannerDownloadPreviewBinding binding;
    public ImagePicker downloadHelper;
    public PlayerView playerView, backupPlayerView;
    public ProgressBar progressBar;
    public RelativeLayout playerLayout, secondaryLayout;
    public ImageView imageView;
    public int pendingMediaType = 0;
    public Context appContext;
    public f0_2 player;
    public d8.a_2 adHolder;
    public Object pendingAd = null;
    public InterstitialAd interstitialAd;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(f_2.c.a(newBase));
    }

    @Override
    public void y(boolean isLoading) {

    }

    @Override
    public void r(w5.h_2 error) {

    }

    // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
    @Override
    public void c(boolean playWhenReady, int playbackState) {
        // Buffering shows the spinner, and ready or idle hides it. Ended leaves the spinner as it
        // is and only calls o(1) on the player.
        if (playbackState == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == 4) {
            player.o(1);
        } else if (playbackState == 3) {
            progressBar.setVisibility(View.GONE);
        } else if (playbackState == 1) {
           progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void q() {

    }

    @Override
    public void n(int reason) {

    }

    @Override
    public void x(g0_2 timeline, Object manifest, int reason) {

    }

    @Override
    public void f(boolean isLoading) {

    }

    @Override
    public void k(u6.a0_2 trackGroups, m7.i_2 trackSelections) {

    }

    @Override
    public void v(y_2 parameters) {

    }

    @Override
    public void i(int repeatMode) {

    }

    @j_2
    public void getMessage(MessageEvent event) {
        // Only code 1 triggers a share, of the file at mediaPath. Any other code is stored in
        // pendingMediaType and not acted on here.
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
        // FLAG_SECURE blocks screenshots and screen recording of this window unless
        // CAPTURE_SCREEN_SHORT is set.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_banner_download_preview);
        // Registered here and unregistered at the end of onDestroy, so getMessage receives events
        // only while the activity exists.
        BusProvider.getInstance().i(this);
        this.appContext = getApplicationContext();
        downloadHelper = new ImagePicker(this);
        final TextView textView = binding.toolbarTitle;
        N(binding.toolbar);
        Objects.requireNonNull(L()).l(true);
        L().m(true);
        textView.setText("Downloaded Preview".toUpperCase());
        playerLayout = binding.layoutPlayer;
        secondaryLayout = binding.layoutSecondaryPlayer;
        imageView = binding.imagePreview;
        playerView = binding.playerView;
        backupPlayerView = binding.secondaryPlayerView;
        progressBar = binding.progressBar;
            InterstitialAdManager.load(getString(R.string.LIVE_ADMOB_INTERSTITIAL_ONE), getString(R.string.FB_INTERSTITIAL_ONE),
                    new InterstitialCallback(this));

        // With no MEDIA_PATH the activity finishes. The banner ad below still loads because it
        // sits outside this branch.
        if (getIntent().getStringExtra("MEDIA_PATH") != null) {
            mediaPath = getIntent().getStringExtra("MEDIA_PATH");
            mediaType = getIntent().getIntExtra("MEDIA_TYPE", 0);
            // MEDIA_TYPE defaults to 0, so a missing type is shown as an image. Type 2 plays in
            // the secondary view (startPlayback type 1), and every other value plays in the main
            // view.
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

            binding.shareButton.setOnClickListener(new ShareButtonClickListener(this, 0));
        } else {
            finish();
        }
            AdManager.loadBanner(binding.adContainer, getString(R.string.LIVE_ADMOB_BANNER_THREE),
                    getString(R.string.FB_BANNER_THREE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player is null until startPlayback runs, so image previews never create one. Setting it
        // back to null keeps the null checks in onPause and onRestart valid.
        if (player != null) {
            player.G();
            player = null;
        }
            AdManager.destroyBanner(DigitalBanner.counter);
            Object ad = InterstitialAdManager.currentAd;
            // Only a Facebook interstitial is destroyed, and only when it is loaded and not
            // invalidated. Other ad types are left alone.
            if (ad instanceof com.facebook.ads.InterstitialAd) {
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.destroy();
                }
            }
        BusProvider.getInstance().k(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Runs the same two calls as onRestart with false instead of true. It is skipped for
        // images, where no player exists.
        if (player != null) {
            player.a(false);
            player.k();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (player != null) {
            player.a(true);
            player.k();
        }
    }

    /**
     * The player is built once and then reused. The view choice by type happens only at creation,
     * so a later call with another type keeps the first view. A null streamUrl still creates the
     * player but loads nothing.
     */
    public final void startPlayback(String streamUrl, int type) {
        if (player == null) {
            m7.c_2 trackSelector = new m7.c_2();
            // Buffer durations: min 32768 ms, max 65536 ms, 1024 ms before (re)starting playback
            w5.e_2.a(1024, 0, "bufferForPlaybackMs", "0");
            w5.e_2.a(1024, 0, "bufferForPlaybackAfterRebufferMs", "0");
            w5.e_2.a(32768, 1024, "minBufferMs", "bufferForPlaybackMs");
            w5.e_2.a(32768, 1024, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            w5.e_2.a(65536, 32768, "maxBufferMs", "minBufferMs");
            m_2 allocator = new m_2(true, 65536);
            // Receives the same numbers checked above: 32768 twice, then 65536, then 1024 twice.
            w5.e_2 loadControl = new w5.e_2(allocator, 32768, 32768, 65536, 1024, 1024, -1, true, 0, false);

            player = i_2.a(this, trackSelector, loadControl);

            if (type == 0) {
                playerView.setPlayer(player);
            } else {
                backupPlayerView.setPlayer(player);
            }
        }
        if (streamUrl == null) return;

        Uri uri = Uri.parse(streamUrl);
        r_2 dataSourceFactory = new r_2(this, b0_2.s(this, getString(R.string.app_name)), null);
        c6.e_2 extractorsFactory = new c6.e_2();
        u_2 drmSessionManager = new u_2();
        t_2 mediaSource = new t_2(uri, dataSourceFactory, extractorsFactory, drmSessionManager, null,
                1048576, null);
        player.F(mediaSource, false, false);

        player.a(true);
    }

    public final void shareMedia(File file) {
        // FileProvider only maps files under paths configured for this authority, and throws
        // IllegalArgumentException for any other file.
        Uri uri = FileProvider.getUriForFile(appContext, "com.solletor.banner.provider", file);
        appContext.grantUriPermission(getPackageName(),
                uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + getPackageName());
        // Chooses the MIME type with the same rule as onCreate: 0 is image, every other type is
        // video.
        if (mediaType == 0) {
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("video/*");
        }
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name) + ": " + file.getName()));
    }
}
