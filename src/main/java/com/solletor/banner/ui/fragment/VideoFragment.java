/*
 * Shows a two-column grid of videos for one category and fills it page by page from a web request.
 * onCreateView reads the category id and wishes flag from the arguments, builds the grid, adapter
 * and scroll listener over the shared videos list, then requests the first page. loadVideos
 * enqueues the call, and onResponse passes each non-empty page to applyImagesResponse, which
 * appends the items, records the paging counters, notifies the adapter and can add an ad
 * placeholder. The lifecycle methods pause and resume Glide loads and destroy the adapter's ad
 * loader with the view.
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

import ads.AdLoader;

import com.bumptech.glide.Glide;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.BannerData;
import com.solletor.banner.model.ImagesRes;
import com.solletor.banner.network.RetrofitClients;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import databinding.FragmentVideoBinding;

import java.util.ArrayList;
import java.util.List;

import listener.AdapterListener;
import listener.ClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import v3.VideoAdapter;
import v4.VideoScrollListener;

public class VideoFragment extends Fragment {

    public Context context;

    public FragmentVideoBinding binding;

    public RecyclerView recyclerView;

    public VideoAdapter adapter;

    public GridLayoutManager gridLayoutManager;
    /**
     * The list handed to the adapter; items are only appended, so adapter positions stay in step
     * with list indexes.
     */
    public List<BannerData> videos;
    /**
     * Page number used for the first request made in onCreateView.
     */
    public int page = 1;

    /**
     * totalVideos and totalCount both take the same total from each response; currentPage takes
     * the response's page number.
     */
    public int totalVideos;
    public int currentPage;

    public int totalCount;
    public int categoryId;
    public FloatingActionButton fab;
    public ProgressBar progressBar;
    public boolean isWishes;

    public Bundle args;

    public VideoFragment() {
    }

    /**
     * args is also kept as the fragment's arguments, so a fragment the system recreates has it.
     */
    public VideoFragment(Bundle args) {
        this.args = args;
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, com.solletor.banner.R.layout.fragment_video, container, false);

        context = getContext();

        // Initialize the list
        videos = new ArrayList<>();

        // Arguments are read again here so a fragment built with the empty constructor still gets
        // them; with none, categoryId stays 0 and isWishes stays false.
        args = getArguments();
        if (args != null) {
            categoryId = this.args.getInt("CATEGORY_ID");
            isWishes = this.args.getBoolean("IS_WISHES");
        }

        // Initialize the RecyclerView
        recyclerView = binding.recyclerView;
        fab = binding.fab;
        progressBar = binding.progressBar;
        // Set the layout manager to a GridLayoutManager with 2 columns
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Initialize the adapter & set it to the RecyclerView
        adapter = new VideoAdapter(getActivity(), videos, new AdapterListener(this, 2), true);
        // The adapter is created and set before loadVideos runs, because applyImagesResponse
        // notifies it.
        recyclerView.setAdapter(adapter);

        // Add a scroll listener to implement pagination
        recyclerView.addOnScrollListener(new VideoScrollListener(this, gridLayoutManager));

        // Load the first page of videos
        loadVideos(categoryId, page);
        fab.setOnClickListener(new ClickListener(this, 3));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Glide.with(this).pauseRequests();
        // Relies on onCreateView having set adapter.
        AdLoader adLoader = adapter.adLoader;
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        Glide.with(this).resumeRequests();
        super.onResume();
    }

    // Method to load videos from the API
    public final void loadVideos(int categoryId, int page) {
        // Both callbacks hide the bar again.
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClients.getApi().getVideoByCategory(DigitalBanner.getApiKey(), categoryId, page).enqueue(new Callback<ImagesRes>() {
            @Override
            public void onFailure(Call<ImagesRes> call, Throwable t) {
                // Hide the progress bar, the list and the button
                progressBar.setVisibility(View.GONE);
                // The list and button stay hidden until a later page reaches applyImagesResponse,
                // which shows them.
                recyclerView.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<ImagesRes> call, Response<ImagesRes> response) {
                boolean hasData = true;
                if (response.isSuccessful()) {
                    // A null network response means OkHttp served the reply from its cache; both
                    // branches pass a page on only when its data is non-empty.
                    if (response.raw().networkResponse() != null) {
                        ImagesRes responseData = response.body();
                        if (responseData != null && responseData.getImages() != null && responseData.getImages().getData().size() > 0) {
                            VideoFragment.applyImagesResponse(VideoFragment.this, responseData);
                        }
                    } else {
                        Object body = response.body();
                        if (body != null) {
                            ImagesRes imagesRes = (ImagesRes) body;
                            if (imagesRes.getImages() == null || imagesRes.getImages().getData().size() <= 0) {
                                hasData = false;
                            }
                            if (hasData) {
                                VideoFragment.applyImagesResponse(VideoFragment.this, imagesRes);
                            }
                        }
                    }
                }
                // Set the visibility of progress bar to gone
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public static void applyImagesResponse(VideoFragment fragment, ImagesRes imagesRes) {
        fragment.totalVideos = imagesRes.getImages().getTotal();
        // start is the list size before appending, so it already counts any ad placeholder added
        // after an earlier page.
        int start = fragment.videos.size();
        fragment.videos.addAll(imagesRes.getImages().getData());
        fragment.currentPage = imagesRes.getImages().getCurrentPage();
        fragment.totalCount = imagesRes.getImages().getTotal();
        // Despite its name, this holds the new list size, so the notified count is new size minus
        // start; e.g. 20 items plus a page of 10 gives start 20, size 30, and notifies 10 items
        // from position 20.
        int insertedCount = fragment.videos.size() > 0 ? fragment.videos.size() : 0;
        fragment.adapter.notifyItemRangeInserted(start, insertedCount - start);

        // Hide the progress bar and show the list and the button
        fragment.progressBar.setVisibility(View.GONE);
        // Needed after an earlier failure hid the list and button.
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.fab.setVisibility(View.VISIBLE);

        // Placeholder item for an ad, added after full pages
        BannerData ad = new BannerData();
        ad.setId(0);
        ad.setCategoryId(0);
        ad.setImage("ad");
        ad.setName("ad");
        ad.setVideo("ad");
        ad.setIsPremium(0);
        ad.setIsAd(1);
        // Only pages of more than nine items get the placeholder, appended at the end with isAd 1;
        // e.g. a page of 10 is followed by one ad, a page of 9 by none.
        if (imagesRes.getImages().getData().size() > 9) {
            fragment.videos.add(ad);
            fragment.adapter.notifyItemInserted(fragment.videos.size() - 1);
        }
    }

}
