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
import com.solletor.banner.model.download.Data;
import com.facebook.ads.InterstitialAd;

import ads.InterstitialAd2;

import bindings.FragmentDownloadTeaserBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import eventbus.Subscribe;

import events.MessageEvent;

import listeners.TeaserClickListener;

import adapters.DownloadTeaserAdapter;

import utils.FileUtils;
import utils.ImagePicker;
import utils.SpacingItemDecoration;

/**
 * Lists the teasers returned by FileUtils.listDownloads for "DBTES_", and shares the last tapped
 * one as a video when a bus message with code 3 arrives.
 */
public class DownloadTeaserFragment extends Fragment {
    public Context context;
    public FragmentDownloadTeaserBinding binding;
    public DownloadTeaserAdapter adapter;
    public RecyclerView recyclerView;
    public List<Data> teaserItems;
    public ImagePicker fileHelper;
    public int selectedIndex;
    public InterstitialAd2 adService;
    public static final int DEFAULT_VALUE = 0;
    public InterstitialAd interstitialAd;

    public Object strClass = null;
    public int type = DEFAULT_VALUE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens on every view creation, and L unregisters, so the two calls have to
        // stay paired or getMessage runs twice or keeps running.
        BusProvider.getBus().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download_teaser, container, false);
        context = j();
        fileHelper = new ImagePicker(context);
        teaserItems = new ArrayList<>();
        // A tap only records the position and sets type 3. No interstitial is shown from this
        // list.
        adapter = new DownloadTeaserAdapter(teaserItems, teaserItem -> {
            selectedIndex = teaserItem;
            type = 3;
        });
        recyclerView = binding.recyclerView;

        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.g(new SpacingItemDecoration(4));
        recyclerView.setAdapter(adapter);

        teaserItems.addAll(FileUtils.listDownloads("DBTES_"));

        // Only one of the grid and the empty view is switched to visible here. The other keeps its
        // layout visibility.
        if (teaserItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        binding.actionButton.setOnClickListener(new TeaserClickListener(this, 3));

        // load the interstitial ad
        adstwo.InterstitialHelper.load(C(R.string.LIVE_ADMOB_INTERSTITIAL_TWO),
                C(R.string.FB_INTERSTITIAL_TWO), (Object result) -> {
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
        adstwo.InterstitialHelper.release(true);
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

    // code 3 shares the selected teaser, any other code is kept as the type
    @Subscribe
    public void getMessage(MessageEvent packet) {
        if (packet.code == 3) {
            shareItem(selectedIndex);
        } else {
            type = packet.code;
        }
    }

    public final void shareItem(int index) {
        // index must be a valid position in teaserItems. The file shared is the item's video path,
        // opened as a File and exposed through the FileProvider authority.
        File videoFile = new File(teaserItems.get(index).getVideoPath());
        Uri shareLink = FileProvider.getUriForFile(
                context,
                "com.solletor.banner.provider",
                videoFile);

        // This is an explicit read/write grant to the package named by Config.b(). The intent's
        // read flag covers the app picked in the chooser.
        context.grantUriPermission(Config.b(), shareLink, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareLink);
        shareIntent.putExtra(Intent.EXTRA_TEXT, x().getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + Config.b());

        startActivity(Intent.createChooser(shareIntent, "Share Digital Banner"));
    }
}
