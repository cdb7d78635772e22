/*
 * Shows one category's videos in a two-column grid and fills it one page at a time from the API.
 * onCreate reads the category from the CATEGORY_DATA extra, builds the adapter over videoList,
 * adds a PageScrollListener and asks for page 1. loadVideos sends the request and hands a usable
 * body to appendVideos, which appends the page, records currentPage and lastPage, and tells the
 * adapter which range was inserted. The adapter holds the same videoList instance, which this file
 * changes only in appendVideos, so the notified ranges line up with the list. Glide requests pause
 * and resume with the activity.
 */
package com.solletor.banner.ui.activity.video;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.video.CategoryData;
import com.solletor.banner.model.video.GetVideoRes;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.model.video.Videos;
import com.solletor.banner.network.RetrofitClients;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import databinding.ActivityTeaserCategoryBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listeners.VideoItemClickListener;

import paging.PageScrollListener;

import adapter.CategoryVideoAdapter;

import ads.AdManager;

public final class TeaserCategoryActivity extends AppCompatActivity {

    public int categoryId;
    /**
     * currentPage and lastPage are copied from the latest non-empty response; within this file
     * only appendVideos writes them.
     */
    public int currentPage;
    public int lastPage;
    /**
     * Starts at 1 and is the page onCreate requests.
     */
    public int pageNumber = 1;

    public ActivityTeaserCategoryBinding binding;
    public Context appContext;

    public CategoryData categoryData;
    public CategoryVideoAdapter videoAdapter;
    public List<VideoData> videoList;

    /**
     * Static, so the activity whose state it updates is passed in explicitly.
     */
    public static final void appendVideos(final TeaserCategoryActivity activity,
                                          final GetVideoRes videoRes, final int categoryId) {
        // A missing or empty page changes nothing, not even currentPage or lastPage, and sends no
        // adapter notification.
        if (videoRes.getVideos() != null && videoRes.getVideos().getVideoDataList() != null &&
                videoRes.getVideos().getVideoDataList().size() > 0) {
            final Videos videos = videoRes.getVideos();
            activity.lastPage = videos.getLastPage().intValue();
            activity.categoryId = categoryId;
            activity.currentPage = videos.getCurrentPage().intValue();
            int startPosition = 0;
            // With an empty list the inserted range starts at 0. Once the list holds more than one
            // entry, the new range starts at the old size, the index of the first appended item.
            if (activity.videoList.size() > 1) {
                startPosition = activity.videoList.size();
            }
            activity.videoList.addAll(videos.getVideoDataList());
            // A page of ten or more videos gets one extra entry after it, with ad set to 1 and
            // empty strings elsewhere, so the adapter can place an ad there. A page of 9 videos
            // gets no such entry.
            if (videos.getVideoDataList().size() > 9) {
                // Empty entry flagged as an ad slot
                final VideoData videoData = new VideoData();
                videoData.setId(0);
                videoData.setCategoryId(0);
                videoData.setCategoryName("");
                videoData.setImage("");
                videoData.setVideo("");
                videoData.setThumbnailImage("");
                videoData.setVideoName("");
                videoData.setZipName("");
                videoData.setIsPremium(0);
                videoData.setAd(1);
                activity.videoList.add(videoData);
            }
            // Example: an empty list and a page of 10 videos give 11 entries and a notified range
            // of (0, 11). A second page of 10 then starts at 11, grows the list to 22 and notifies
            // (11, 11).
            activity.videoAdapter.notifyItemRangeInserted(startPosition, activity.videoList.size() - startPosition);
        }
    }

    public final void loadVideos(final int categoryId, final int currentPage) {
        this.binding.progressLoading.setVisibility(View.VISIBLE);
        // The request runs asynchronously. The spinner is shown here and hidden in both callbacks,
        // so it clears whether the call fails or gets a response.
        RetrofitClients.getApi().getVideoListByCategoryId(DigitalBanner.getApiKey(), categoryId, currentPage).enqueue(new Callback<GetVideoRes>() {
            @Override
            public void onFailure(@NonNull final Call<GetVideoRes> call, @NonNull final Throwable t) {
                TeaserCategoryActivity.this.binding.progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(@NonNull final Call<GetVideoRes> call, @NonNull final Response<GetVideoRes> response) {
                if (response.isSuccessful()) {
                    // networkResponse() is null when OkHttp answered from its cache alone. Both
                    // branches end in appendVideos, and the network branch also checks that
                    // getVideos() is non-null.
                    if (response.raw().networkResponse() != null) {
                        if (response.body() != null && response.body().getVideos() != null) {
                            appendVideos(TeaserCategoryActivity.this, response.body(), categoryId);
                        }
                    } else if (response.body() != null) {
                        appendVideos(TeaserCategoryActivity.this, response.body(), categoryId);
                    }
                }
                // Hidden for non-2xx responses too, which add nothing to the list.
                TeaserCategoryActivity.this.binding.progressLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void attachBaseContext(final Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        // Unless CAPTURE_SCREEN_SHORT is set, FLAG_SECURE keeps the window out of screenshots and
        // off non-secure displays.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_teaser_category);
        this.appContext = this.getApplicationContext();
        this.binding.textTitle.setText(R.string.app_name);
        this.setSupportActionBar(this.binding.toolbar);
        final ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        final ActionBar actionBar2 = this.getSupportActionBar();
        actionBar2.setDisplayShowHomeEnabled(true);
        // The category comes from the CATEGORY_DATA parcelable in the launch intent. Its name
        // replaces the app-name title only when the name is non-null.
        this.categoryData = this.getIntent().getExtras().getParcelable("CATEGORY_DATA");
        if (this.categoryData.getCategoryName() != null) {
            this.binding.textTitle.setText(this.categoryData.getCategoryName());
        }
        this.videoList = new ArrayList<VideoData>();
        final RecyclerView recyclerView = this.binding.recyclerViewVideoList;
        // Two columns laid out vertically, not reversed.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.appContext, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.videoAdapter = new CategoryVideoAdapter(this.videoList, new VideoItemClickListener(this), this));
        recyclerView.addOnScrollListener(new PageScrollListener(this, layoutManager));
        // Page 1 of this category. Later pages depend on the scroll listener.
        this.loadVideos(this.categoryData.getId().intValue(), this.pageNumber);
        AdManager.loadBanner(this.binding.layoutAd, this.getString(R.string.LIVE_ADMOB_BANNER_TWO), this.getString(R.string.FB_BANNER_TWO));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem menuItem) {
        // Up navigation destroys the adapter's native ad, if one exists, before finishing.
        if (menuItem.getItemId() == android.R.id.home) {
            if (this.videoAdapter.nativeAd != null) {
                this.videoAdapter.nativeAd.destroy();
            }
            this.finish();
        }
        // Returns true for every item, so no menu item is passed on to the superclass.
        return true;
    }

    @Override
    public void onPause() {
        // Image loads are paused while the activity is not in the foreground and resumed in
        // onResume.
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    public void onResume() {
        Glide.with(this).resumeRequests();
        super.onResume();
    }

}
