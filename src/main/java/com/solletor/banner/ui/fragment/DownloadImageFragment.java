/*
 * Shows the saved image files from the download directory whose names contain "BIMG_" in a
 * two-column grid, newest first, and shares the chosen one through the system chooser. A tile tap
 * stores its position in selectedIndex. The action button then either shows an interstitial
 * through shareAds or, when show returns false, posts MessageEvent(2) on the bus. getMessage turns
 * code 2 into shareItem(selectedIndex), so the position has to be recorded before that event
 * arrives. The ad callback only stores whichever ad object AdLoader hands back, sorted by its
 * class.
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
import com.facebook.ads.InterstitialAd;

import ads.AdLoader;

import databinding.FragmentImageBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

import l4.MessageEvent;

import adapters.DownloadImageAdapter;

import utils.FileUtils;
import utils.ImagePicker;
import utils.SpacingItemDecoration;

public class DownloadImageFragment extends Fragment {
    public Context context;
    public FragmentImageBinding binding;
    public DownloadImageAdapter adapter;
    public RecyclerView recyclerView;
    public List<File> imageFiles;
    public ImagePicker progressDialog;
    /**
     * Starts at 0, so a share before any tile tap uses index 0, which after the sort is the most
     * recently modified file.
     */
    public int selectedIndex;
    public com.google.android.gms.ads.InterstitialAd admobAd;
    public static final int DEFAULT_VALUE = 0;
    public InterstitialAd interstitialAd;

    public Object otherAd = null;
    /**
     * Holds the last code seen: 2 after a tile tap, or any other code delivered to getMessage.
     */
    public int type = DEFAULT_VALUE;
    public final AdLoader shareAds = new AdLoader(new MessageEvent(2));

    public DownloadImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens on every view creation, and onDestroy unregisters, so the two calls have to
        // stay paired or getMessage runs twice or keeps running.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image, container, false);
        context = getContext();
        progressDialog = new ImagePicker(context);
        imageFiles = new ArrayList<>();
        adapter = new DownloadImageAdapter(imageFiles, path -> {
            // The callback value is an int position, not a path, and it is the index shareItem
            // later reads from imageFiles.
            selectedIndex = path;
            type = 2;

            // Unlike the action button, the boolean from show is ignored here, so a tile tap never
            // posts the share event itself.
            if (com.solletor.banner.utils.AppUtils.isShowAds) {
                shareAds.show();
            }
        });
        recyclerView = binding.recyclerView;
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(4));
        recyclerView.setAdapter(adapter);

        String path = FileUtils.getDownloadDirectory();
        File directory = new File(path);
        File[] files = directory.listFiles();

        // only the saved banner images carry this prefix
        for (File file : files) {
            String fileName = file.getName();

            // contains matches anywhere in the name, so both "BIMG_1.png" and "copy_BIMG_1.png"
            // are listed.
            if (fileName.contains("BIMG_")) {
                imageFiles.add(file);
            }
        }
        // b is compared before a, which orders by lastModified descending: times 300, 100 and 200
        // end up as 300, 200, 100.
        imageFiles.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));


        // Neither branch hides a view, so any view not set visible here keeps the visibility given
        // in the layout.
        if (imageFiles.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        // When no ad is shown, the share event is posted at once; when one is shown, this listener
        // posts nothing.
        binding.actionButton.setOnClickListener(v -> { if (!shareAds.show()) BusProvider.getBus().post(new MessageEvent(2)); });

        // load the interstitial ad
        shareAds.load(getString(R.string.LIVE_ADMOB_INTERSTITIAL_ONE),
                getString(R.string.FB_INTERSTITIAL_ONE), (Object result) -> {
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
        // Ad resources are released before the bus registration is dropped.
        shareAds.destroy();
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Image loads tied to this fragment stop with its view and on pause, and restart in
        // onResume.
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

    // code 2 shares the selected image, any other code is kept as the type
    @Subscribe
    public void getMessage(MessageEvent event) {
        if (event.code == 2) {
            shareItem(selectedIndex);
        } else {
            type = event.code;
        }
    }

    public final void shareItem(int index) {
        // getUriForFile needs the authority to match a FileProvider declared for the app, and it
        // throws IllegalArgumentException when the file lies outside that provider's configured
        // paths.
        Uri outputUri = FileProvider.getUriForFile(context,
                "com.solletor.banner.provider",
                imageFiles.get(index));

        // This is an explicit read/write grant to the app's own package. The read flag
        // on the intent covers whichever app is picked in the chooser.
        context.grantUriPermission(context.getPackageName(), outputUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Without this flag, the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // A wildcard image type lets any app that accepts images appear in the chooser.
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, outputUri);
        // The share text is the message string followed by a store link built from the same
        // package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + context.getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share Digital Banner"));
    }

}
