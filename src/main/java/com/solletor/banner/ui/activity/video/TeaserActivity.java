/*
 * Screen with a horizontal strip of video categories above a two-column grid of videos, each list
 * filled page by page from the API. onCreate wires both RecyclerViews to adapters and scroll
 * listeners, requests the first category page and the first video page, and loads a banner ad.
 * loadVideos shows the progress bar, fetches one page of all videos, passes a non-empty result to
 * onVideosLoaded and hides the bar again. onVideosLoaded and onCategoriesLoaded each append to the
 * list that was given to the matching adapter, store the last page number for later paging, and
 * notify only the inserted range.
 */
package com.solletor.banner.ui.activity.video;

import adapters.VideoCategoryAdapter;
import adapter.CategoryVideoAdapter;

import ads.AdManager;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.CategoryCallback;
import callbacks.CategoryScrollListener;
import callbacks.VideoClickListener;
import callbacks.VideoScrollListener;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.video.Categories;
import com.solletor.banner.model.video.CategoryData;
import com.solletor.banner.model.video.GetVideoRes;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.model.video.Videos;
import com.solletor.banner.network.RetrofitClients;

import databinding.ActivityTeaserBinding;

import java.util.ArrayList;
import java.util.List;

import listener.OnCategoryClickListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TeaserActivity extends AppCompatActivity {

    public Context appContext;
    public VideoCategoryAdapter categoryAdapter;
    public CategoryVideoAdapter videoAdapter;
    /**
     * videoPage and categoryPage start at 1, the first page requested; the two totals are filled
     * from each response's last page.
     */
    public int totalCategoryPage, totalVideoPage, videoPage = 1,
            categoryPage = 1;
    public List<VideoData> videoList;
    public List<CategoryData> categoryList;
    public ActivityTeaserBinding binding;
    public GridLayoutManager videoLayoutManager;
    public LinearLayoutManager categoryLayoutManager;
    public RecyclerView videoRecyclerView, categoryRecyclerView;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks screenshots unless capturing is allowed
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_teaser);
        this.appContext = this.getApplicationContext();
        ActivityTeaserBinding teaserBinding = this.binding;
        teaserBinding.toolbarTitle.setText(R.string.app_teaser);

        teaserBinding = this.binding;
        this.setSupportActionBar(teaserBinding.toolbar);


        ActionBar actionBar = this.getSupportActionBar();
        // The toolbar was just set as the support action bar, so an action bar exists here.
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);

        this.categoryList = new ArrayList<>();
        teaserBinding = this.binding;
        this.categoryRecyclerView = teaserBinding.recyclerViewCategory;
        this.categoryLayoutManager = new LinearLayoutManager(this.appContext);
        this.categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.categoryAdapter = new VideoCategoryAdapter(this.categoryList, new OnCategoryClickListener(this));
        RecyclerView recyclerView = this.categoryRecyclerView;
        recyclerView.setLayoutManager(this.categoryLayoutManager);
        recyclerView = this.categoryRecyclerView;
        recyclerView.setAdapter(this.categoryAdapter);
        recyclerView = this.categoryRecyclerView;
        LinearLayoutManager categoryManager = this.categoryLayoutManager;
        // The scroll listener receives both the activity and the layout manager used by the
        // category strip.
        recyclerView.addOnScrollListener(new CategoryScrollListener(this, categoryManager));

        int page = this.categoryPage;
        // CategoryCallback receives the activity so it can act on the category response.
        RetrofitClients.getApi().getVideoCategoryList(DigitalBanner.getApiKey(), page).enqueue(new CategoryCallback(this));

        this.videoList = new ArrayList<>();
        teaserBinding = this.binding;
        this.videoRecyclerView = teaserBinding.recyclerViewVideo;
        // The video grid has two columns.
        this.videoLayoutManager = new GridLayoutManager(this.appContext, 2);

        this.videoAdapter = new CategoryVideoAdapter(this.videoList, new VideoClickListener(this), this);
        recyclerView = this.videoRecyclerView;
        recyclerView.setLayoutManager(this.videoLayoutManager);
        recyclerView = this.videoRecyclerView;
        recyclerView.setAdapter(this.videoAdapter);
        recyclerView = this.videoRecyclerView;
        GridLayoutManager videoManager = this.videoLayoutManager;
        recyclerView.addOnScrollListener(new VideoScrollListener(this, videoManager));
        // The first video page is requested with videoPage, which starts at 1.
        this.loadVideos(this.videoPage);
        teaserBinding = this.binding;
        AdManager.loadBanner(teaserBinding.adContainer, getString(R.string.LIVE_ADMOB_BANNER_ONE), getString(R.string.FB_BANNER_ONE));
    }

    public final void loadVideos(int page) {
        ActivityTeaserBinding teaserBinding = this.binding;
        teaserBinding.progressBar.setVisibility(View.VISIBLE);

        RetrofitClients.getApi().getAllVideoList(DigitalBanner.getApiKey(), page).enqueue(new Callback<GetVideoRes>() {
            @Override
            public void onResponse(Call<GetVideoRes> call, Response<GetVideoRes> response) {
                // Whether the response came over the network or was served without one, a
                // non-empty video list goes to onVideosLoaded. An unsuccessful response only hides
                // the progress bar.
                if (response.isSuccessful()) {
                    Object body;

                    if (response.raw().networkResponse() != null) {
                        body = response.body();
                        if (body != null) {
                            GetVideoRes videoRes = (GetVideoRes) body;
                            if (videoRes.getVideos() != null) {
                                Videos moreVideos = videoRes.getVideos();
                                if (moreVideos != null)
                                    if (moreVideos.getVideoDataList().size() > 0) {
                                        onVideosLoaded(TeaserActivity.this, moreVideos);
                                    }
                            }
                        }
                    } else {
                        body = response.body();
                        if (body != null) {
                            GetVideoRes videoRes = (GetVideoRes) body;
                            Videos videos = videoRes.getVideos();
                            if (videos != null) {
                                if (videos.getVideoDataList().size() > 0) {
                                    onVideosLoaded(TeaserActivity.this, videos);
                                }
                            }

                        }
                    }
                }

                // The progress bar is hidden after every response and also on failure, so it never
                // stays visible.
                ActivityTeaserBinding responseBinding = TeaserActivity.this.binding;
                responseBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetVideoRes> call, Throwable t) {
                ActivityTeaserBinding failureBinding = TeaserActivity.this.binding;
                failureBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null or empty page changes nothing, not even totalVideoPage. Otherwise the page is
     * appended and, when it has 10 or more videos, a blank item with id 0, empty strings and the
     * ad flag set to 1 follows it.
     */
    public static final void onVideosLoaded(TeaserActivity activity, Videos videos) {
        if ((videos.getVideoDataList() != null) && (videos.getVideoDataList().size() > 0)) {
            List<VideoData> list = activity.videoList;
            int startPosition = list.size();
            Number lastPage = videos.getLastPage();
            activity.totalVideoPage = lastPage.intValue();
            list = activity.videoList;

            List<VideoData> videoDataList = videos.getVideoDataList();
            list.addAll(videoDataList);
            // A placeholder item with the ad flag follows each full page
            if (videos.getVideoDataList().size() > 9) {
                list = activity.videoList;

                VideoData videoData = new VideoData();
                Integer zero = 0;
                videoData.setId(zero);
                videoData.setCategoryId(zero);
                videoData.setCategoryName("");
                videoData.setImage("");
                videoData.setVideo("");
                videoData.setThumbnailImage("");
                videoData.setVideoName("");
                videoData.setZipName("");
                videoData.setIsPremium(zero);
                videoData.setAd(1);
                list.add(videoData);
            }

            RecyclerView.Adapter adapter = activity.videoAdapter;
            // The count includes the placeholder. For example, 10 existing videos plus a page of
            // 10 give 21 items, so the range inserted is (10, 11), while a page of 9 gives (10,
            // 9).
            adapter.notifyItemRangeInserted(startPosition, activity.videoList.size() - startPosition);
        }

    }

    public static final void onCategoriesLoaded(TeaserActivity activity, Categories categories) {
        // A null or empty category page leaves the list and totalCategoryPage unchanged.
        if ((categories.getCategoryDataList() != null) && (categories.getCategoryDataList().size() > 0)) {
            Number lastPage = categories.getLastPage();
            activity.totalCategoryPage = lastPage.intValue();
            List<CategoryData> list = activity.categoryList;
            int addPos = list.size();
            list = activity.categoryList;

            List<CategoryData> categoryDataList = categories.getCategoryDataList();
            list.addAll(categoryDataList);
            RecyclerView.Adapter adapter = activity.categoryAdapter;
            // For example, 5 existing categories plus 5 loaded gives notifyItemRangeInserted(5,
            // 5).
            adapter.notifyItemRangeInserted(addPos, activity.categoryList.size() - addPos);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button destroys any native ad held by the video adapter before closing. The
        // method returns true for every item, so no menu selection is passed on.
        if (item.getItemId() == android.R.id.home) {
            CategoryVideoAdapter gridAdapter = this.videoAdapter;
            if (gridAdapter.nativeAd != null) {
                gridAdapter = this.videoAdapter;
                gridAdapter.nativeAd.destroy();
            }

            this.finish();
        }

        return true;
    }

    @Override
    public void onResume() {
        // Glide loads are paused in onPause and resumed here, so images only load while the screen
        // is in the foreground.
        Glide.with(this).resumeRequests();
        super.onResume();
    }


    @Override
    public void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }
}
