/*
 * Lists the downloaded teaser entries that FileUtils.listDownloads returns for the "DBTES_" marker
 * in a two-column grid, and shares the video file behind the selected entry. Tapping a tile only
 * records its position and sets type to 3. The action button tries shareAds.show and, if that
 * returns false, posts MessageEvent(3). getMessage reacts to code 3 by sharing selectedIndex, so a
 * share before any tap uses position 0. Entries stay in the order listDownloads gives, since
 * nothing here sorts them.
 */
package com.solletor.banner.ui.fragment;

import bus.BusProvider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;
import com.solletor.banner.model.download.Data;
import com.facebook.ads.InterstitialAd;

import ads.AdLoader;

import databinding.FragmentDownloadTeaserBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

import l4.MessageEvent;

import adapters.DownloadTeaserAdapter;

import utils.FileUtils;
import utils.ImagePicker;
import utils.SpacingItemDecoration;

public class DownloadTeaserFragment extends Fragment {
    public Context context;
    public FragmentDownloadTeaserBinding binding;
    public DownloadTeaserAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Each Data entry carries the path of its video, which shareItem turns into a File.
     */
    public List<Data> teaserItems;
    public ImagePicker progressDialog;
    public int selectedIndex;
    public com.google.android.gms.ads.InterstitialAd admobAd;
    public static final int DEFAULT_VALUE = 0;
    public InterstitialAd interstitialAd;

    public Object otherAd = null;
    /**
     * Set to 3 on a tile tap and overwritten by any other bus code that getMessage receives.
     */
    public int type = DEFAULT_VALUE;
    public final AdLoader shareAds = new AdLoader(new MessageEvent(3));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens on every view creation, and onDestroy unregisters, so the two calls have to
        // stay paired or getMessage runs twice or keeps running.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download_teaser, container, false);
        context = getContext();
        progressDialog = new ImagePicker(context);
        teaserItems = new ArrayList<>();
        adapter = new DownloadTeaserAdapter(teaserItems, teaserItem -> {
            // The adapter passes a position, not an item, and no ad is shown on a tap in this
            // fragment.
            selectedIndex = teaserItem;
            type = 3;
        });
        recyclerView = binding.recyclerView;

        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(4));
        recyclerView.setAdapter(adapter);

        // Filled once per view creation into a new empty list, so a recreated view does not repeat
        // entries.
        teaserItems.addAll(FileUtils.listDownloads("DBTES_"));

        // Only visible states are set here, and the hidden states come from the layout.
        if (teaserItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        // Code 3 must match the check in getMessage, or the press falls through to the type
        // assignment instead of sharing.
        binding.actionButton.setOnClickListener(v -> { if (!shareAds.show()) BusProvider.getBus().post(new MessageEvent(3)); });

        // load the interstitial ad
        shareAds.load(getString(R.string.LIVE_ADMOB_INTERSTITIAL_TWO),
                getString(R.string.FB_INTERSTITIAL_TWO), (Object result) -> {
                    // The loaded result is sorted by type into one of three fields.
                    if (result instanceof InterstitialAd) {
                        InterstitialAd ad = (InterstitialAd) result;
                        interstitialAd = ad;
                    } else if (result instanceof com.google.android.gms.ads.InterstitialAd) {
                        com.google.android.gms.ads.InterstitialAd ad = (com.google.android.gms.ads.InterstitialAd) result;
                        admobAd = ad;
                    } else {
                        otherAd = result;
                    }
                });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // shareAds is final and built once per instance, so it is destroyed with the fragment
        // rather than with its view.
        shareAds.destroy();
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pausing image requests here and on pause, and resuming them in onResume, ties image
        // loading to the visible lifecycle.
        com.bumptech.glide.Glide.with(this).pauseRequests();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        com.bumptech.glide.Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    public void onResume() {
        com.bumptech.glide.Glide.with(this).resumeRequests();
        super.onResume();
    }

    // code 3 shares the selected teaser, any other code is kept as the type
    @Subscribe
    public void getMessage(MessageEvent event) {
        if (event.code == 3) {
            shareItem(selectedIndex);
        } else {
            type = event.code;
        }
    }

    public final void shareItem(int index) {
        // get throws IndexOutOfBoundsException for an index past the list, for example index 0
        // when no entries were found.
        File videoFile = new File(teaserItems.get(index).getVideoPath());
        // The authority must equal a FileProvider declared for the app, and files outside its
        // configured paths make getUriForFile throw.
        Uri shareLink = FileProvider.getUriForFile(
                context,
                "com.solletor.banner.provider",
                videoFile);

        // This is an explicit read/write grant to the app's own package. The intent's
        // read flag covers the app picked in the chooser.
        context.grantUriPermission(context.getPackageName(), shareLink, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // A video MIME type, unlike the image list, so the chooser offers apps that accept video.
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareLink);
        // The text is the message string followed by a store link built from the package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + context.getPackageName());

        startActivity(Intent.createChooser(shareIntent, "Share Digital Banner"));
    }
}
