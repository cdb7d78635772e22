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

import com.arthenica.mobileffmpeg.Config;
import com.solletor.banner.R;
import com.facebook.ads.InterstitialAd;

import ads.InterstitialAd2;

import bindings.FragmentImageBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import eventbus.Subscribe;

import events.MessageEvent;

import listeners.PhotoClickListener;

import adapters.DownloadImageAdapter;

import utils.FileUtils;
import utils.ImagePicker;
import utils.SpacingItemDecoration;

/**
 * Lists saved banner images from the download directory in a two-column grid, and shares the last
 * tapped one when a bus message with code 2 arrives.
 */
public class DownloadImageFragment extends Fragment {
    public Context context;
    public FragmentImageBinding binding;
    public DownloadImageAdapter adapter;
    public RecyclerView recyclerView;
    public List<File> imageFiles;
    public ImagePicker fileHelper;
    public int selectedIndex;
    public InterstitialAd2 adService;
    public static final int DEFAULT_VALUE = 0;
    public InterstitialAd interstitialAd;

    public Object strClass = null;
    public int type = DEFAULT_VALUE;

    public DownloadImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens on every view creation, and L unregisters, so the two calls have to
        // stay paired or getMessage runs twice or keeps running.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image, container, false);
        context = j();
        fileHelper = new ImagePicker(context);
        imageFiles = new ArrayList<>();
        // The callback gets a list position, and shareItem later uses it to index imageFiles, so
        // the list must not be reordered between the tap and the share.
        adapter = new DownloadImageAdapter(imageFiles, path -> {
            selectedIndex = path;
            type = 2;

            if (com.solletor.banner.utils.AppUtils.isShowAds) {
                adsone.InterstitialHelper.show(context, false);
            }
        });
        recyclerView = binding.recyclerView;
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.g(new SpacingItemDecoration(4));
        recyclerView.setAdapter(adapter);

        String path = FileUtils.getDownloadDirectory();
        File directory = new File(path);
        File[] files = directory.listFiles();

        // only the saved banner images carry this prefix
        for (File file : files) {
            String fileName = file.getName();

            // This is contains, not startsWith, so a name with "BIMG_" anywhere in it is listed
            // too.
            if (fileName.contains("BIMG_")) {
                imageFiles.add(file);
            }
        }


        // Only one of the grid and the empty view is switched to visible here. The other keeps
        // whatever visibility the layout gives it.
        if (imageFiles.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        binding.actionButton.setOnClickListener(new PhotoClickListener(this, 4));

        // load the interstitial ad
        adsone.InterstitialHelper.load(C(R.string.LIVE_ADMOB_INTERSTITIAL_ONE),
                C(R.string.FB_INTERSTITIAL_ONE), (Object result) -> {
                    // The loaded result is sorted by type into one of three fields, and the
                    // callback always returns true.
                    if (result instanceof InterstitialAd) {
                        InterstitialAd ad = (InterstitialAd) result;
                        interstitialAd = ad;
                    } else if (result instanceof InterstitialAd2) {
                        InterstitialAd2 ad = (InterstitialAd2) result;
                        adService = ad;
                    } else {
                        strClass = result;
                    }

                    return true;
                });

        return binding.root;
    }

    @Override
    public void L() {
        adsone.InterstitialHelper.release(true);
        BusProvider.getBus().unregister(this);
        X = true;
    }

    @Override
    public void M() {
        com.bumptech.glide.b_2.c(j()).g(this).r();
        X = true;
    }

    @Override
    public void Q() {
        com.bumptech.glide.b_2.c(j()).g(this).r();
        X = true;
    }

    @Override
    public void R() {
        com.bumptech.glide.b_2.c(j()).g(this).r();
        X = true;
    }

    // code 2 shares the selected image, any other code is kept as the type
    @Subscribe
    public void getMessage(MessageEvent packet) {
        if (packet.code == 2) {
            shareItem(selectedIndex);
        } else {
            type = packet.code;
        }
    }

    public final void shareItem(int index) {
        // index must be a valid position in imageFiles, or get throws IndexOutOfBoundsException.
        // The authority string has to match the FileProvider declared for the app.
        Uri outputUri = FileProvider.getUriForFile(context,
                "com.solletor.banner.provider",
                imageFiles.get(index));

        // This is an explicit read/write grant to the package named by Config.b(). The read flag
        // on the intent covers whichever app is picked in the chooser.
        context.grantUriPermission(Config.b(), outputUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, outputUri);
        // The share text is the message string followed by a store link built from the same
        // Config.b() value.
        shareIntent.putExtra(Intent.EXTRA_TEXT, x().getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + Config.b());
        startActivity(Intent.createChooser(shareIntent, "Share Digital Banner"));
    }

}
