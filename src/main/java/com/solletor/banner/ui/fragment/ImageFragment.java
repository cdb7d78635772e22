/*
 * Fetches the banners for one category page by page through Retrofit and shows them in a
 * two-column grid, appending each page to items. onCreateView reads CATEGORY_ID and IS_WISHES from
 * the arguments and loads the page held in the page field. A PaginationScrollListener receives
 * this fragment and the layout manager. applyImages stores lastPage and currentPage on the
 * fragment each time a page arrives, appends an ad placeholder after any page with more than nine
 * entries, and reports only the new positions to the adapter. A failed request hides the grid and
 * the button.
 */
package com.solletor.banner.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.BannerData;
import com.solletor.banner.model.Images;
import com.solletor.banner.model.ImagesRes;
import com.solletor.banner.network.RetrofitClients;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import databinding.FragmentImageBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listeners.BannerClickListener;
import listeners.FabClickListener;

import v3.VideoAdapter;

import callbacks.PaginationScrollListener;

public class ImageFragment extends Fragment {
    public Context context;
    public FragmentImageBinding binding;
    /**
     * Handed to the adapter at creation and grown here only by applyImages.
     */
    public List<BannerData> items;
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ProgressBar progressBar;
    public boolean isWishes;
    public FloatingActionButton fab;
    public Bundle arguments;
    /**
     * Page requested first; the loadBanners parameter with the same name shadows this field.
     */
    public int page = 1;
    /**
     * categoryId is 0 when the arguments are missing or lack CATEGORY_ID, since Bundle.getInt
     * defaults to 0.
     */
    public int lastPage, currentPage, categoryId;

    public ImageFragment() {
    }

    /**
     * The bundle is kept in a plain field. A fragment built through the no-argument constructor
     * when the system recreates it gets the same bundle back as its arguments.
     */
    public ImageFragment(Bundle args) {
        arguments = args;
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image, container, false);
        context = getContext();
        // A new list on each view creation, so a recreated view starts empty and the first load
        // fills it again.
        items = new ArrayList<>();

        arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getInt("CATEGORY_ID");
            // getBoolean gives false when the key is absent.
            isWishes = arguments.getBoolean("IS_WISHES");
        }

        recyclerView = binding.recyclerView;
        fab = binding.fab;
        progressBar = binding.progressBar;
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter(getActivity(), items, new BannerClickListener(this, 3), false);
        recyclerView.setAdapter(adapter);
        PaginationScrollListener paginationListener = new PaginationScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(paginationListener);

        loadBanners(categoryId, page);

        fab.setOnClickListener(new FabClickListener(this, 5));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        com.bumptech.glide.Glide.with(this).pauseRequests();
        // The adapter's ad loader is released only when the adapter holds one.
        if (adapter.adLoader != null) adapter.adLoader.destroy();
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

    public final void loadBanners(int catID, int page) {
        // Shown here and hidden again on every callback path, so it does not stay on screen after
        // a request.
        progressBar.setVisibility(View.VISIBLE);

        RetrofitClients.getApi()
                .getBannerByCategory(DigitalBanner.getApiKey(), catID, page)
                .enqueue(new Callback<ImagesRes>() {
                    @Override
                    public void onFailure(Call<ImagesRes> call, Throwable th) {
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        fab.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Call<ImagesRes> call, Response<ImagesRes> response) {
                        if (response.isSuccessful()) {
                            // With OkHttp, a null networkResponse means the response was served
                            // from the cache; both branches apply the images the same way.
                            if (response.raw().networkResponse() != null) {
                                // A successful response with no body or no images leaves the list
                                // untouched, and only the spinner is hidden.
                                if (response.body() != null && response.body().getImages() != null) {
                                    Images result = response.body().getImages();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(result.getData());

                                    applyImages(ImageFragment.this, result);
                                }
                            } else {
                                if (response.body() != null) {
                                    ImagesRes res = response.body();
                                    if (res.getImages() != null) {
                                        Images result = res.getImages();
                                        Gson gson = new Gson();
                                        String json = gson.toJson(result.getData());

                                        applyImages(ImageFragment.this, result);
                                    }
                                }
                            }
                        }

                        // Also reached when the response is not successful, in which case nothing
                        // else changes.
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Static and given the fragment explicitly, so it updates the fields of whichever instance is
     * passed in.
     */
    public static void applyImages(ImageFragment fragment, Images result) {
        fragment.lastPage = result.getLastPage();
        fragment.currentPage = result.getCurrentPage();

        // first position of the newly added items
        int start = 0;
        // With 10 items already shown and a page of 10 arriving, start is 10, the page fills
        // positions 10 to 19 and the ad slot lands at 20.
        if (fragment.items.size() > 0) {
            start = fragment.items.size();
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.fab.setVisibility(View.VISIBLE);

        fragment.items.addAll(result.getData());

        // a full page gets an ad placeholder appended
        if (result.getData().size() > 9) {
            BannerData adSlot = new BannerData();
            adSlot.setId(0);
            adSlot.setCategoryId(0);
            adSlot.setName("Ad");
            adSlot.setImage("Ad");
            adSlot.setVideo("Ad");
            adSlot.setIsPremium(0);
            // isAd set to 1 marks the row as an ad, and the "Ad" strings only fill the remaining
            // fields.
            adSlot.setIsAd(1);
            fragment.items.add(adSlot);
        }

        // Only positions from start onward are passed on, so rows already shown are not rebound.
        fragment.adapter.notifyItemsFrom(start);
    }
}
