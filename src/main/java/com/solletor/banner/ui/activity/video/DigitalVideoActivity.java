/*
 * Full-screen pager of videos that starts from a list, position and paging state passed in the
 * launching intent, and adds more pages as the user nears the end. onCreate reads that state,
 * builds the adapter over the list and registers a page callback. When the second-to-last item is
 * selected, the callback advances currentPage and requests the next page, either for one category
 * or across all videos. onVideosLoaded is static and takes the activity; it appends a loaded page
 * to the adapter and queues that page for background pre-caching, as onCreate does for the first
 * batch. The activity is on the event bus from onCreate to onDestroy, posts a LockEvent on each
 * resume and re-enables swiping whenever one arrives.
 */
package com.solletor.banner.ui.activity.video;

import adapters.VideoPageAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import bus.BusProvider;

import callbacks.VideoByCategoryCallback;
import callbacks.VideoListCallback;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.video.GetVideoRes;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.model.video.VideoListParse;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.worker.PreCachingService;

import databinding.ActivityDigitalVideoBinding;

import l4.LockEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.squareup.otto.Subscribe;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import prefs.SwipeHint;

public final class DigitalVideoActivity extends FragmentActivity {

    public ActivityDigitalVideoBinding mBinding;
    public List<? extends VideoData> videos;
    /**
     * position stays -1 when no start item is given, and the pager is then left on item 0;
     * categoryId 0 means all videos rather than one category.
     */
    public int position = -1, currentPage, totalPage, categoryId;
    public VideoPageAdapter mVideoPageAdapter;
    public SwipeHint mSwipeHint;
    public ViewPager2 mVideoViewPager;

    /**
     * totalPage is taken from the response's last page and currentPage from the page that was
     * asked for. For example, an adapter holding 10 videos that receives a page of 10 gets
     * startPosition 10, a merged list of 20 and notifyItemRangeInserted(10, 10).
     */
    public static final void onVideosLoaded(DigitalVideoActivity activity, GetVideoRes res, int page) {
        Number lastPage = res.getVideos().getLastPage();
        activity.totalPage = lastPage.intValue();
        activity.currentPage = page;
        VideoPageAdapter pageAdapter = activity.mVideoPageAdapter;
        List<VideoData> videoDataList = res.getVideos().getVideoDataList();
        // Both branches give the current size, since an empty list has size 0.
        int startPosition = !pageAdapter.videoList.isEmpty() ? pageAdapter.videoList.size() : 0;
        // The adapter gets a new list holding the old pages followed by the loaded ones
        List<VideoData> mergedList = new ArrayList<>(pageAdapter.videoList);
        mergedList.addAll(videoDataList);
        pageAdapter.videoList = mergedList;
        pageAdapter.notifyItemRangeInserted(startPosition, videoDataList.size());
        // videos now points at the merged list, so the page-change threshold follows the grown
        // list. Only the loaded page is queued for pre-caching, which keeps the work input small.
        activity.videos = activity.mVideoPageAdapter.videoList;
        activity.preCacheVideos(videoDataList);
    }

    public final ActivityDigitalVideoBinding getBinding() {
        return this.mBinding;
    }

    /**
     * Each video path is prefixed with VIDEO_URL to form a full URL, and the URLs are passed as a
     * string array under KEY_STORY_DATA to a one-time PreCachingService job.
     */
    public final void preCacheVideos(List<? extends VideoData> videos) {
        String[] urls = new String[videos.size()];
        for (int index = 0; index < videos.size(); index++) {
            urls[index] = RetrofitClients.VIDEO_URL + videos.get(index).getVideo();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_STORY_DATA", urls);
        Data inputData = new Data(map);
        Data.toByteArrayInternal(inputData);

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PreCachingService.class);
        builder.setInputData(inputData);
        OneTimeWorkRequest workRequest = builder.build();
        // Every call enqueues a separate request, so each loaded page becomes its own background
        // job.
        WorkManager.getInstance(this.getApplicationContext()).enqueue(workRequest);
    }

    @Override
    public void attachBaseContext(Context base) {
        Objects.requireNonNull(base);
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks screenshots unless capturing is allowed
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_digital_video);

        // Registration lets getMessage receive LockEvents; onDestroy unregisters it.
        BusProvider.getBus().register(this);

        Intent intent = this.getIntent();
        if ((intent == null ? null : intent.getExtras()) != null) {
            Intent myIntent = this.getIntent();
            Bundle extras;
            if (myIntent == null) {
                extras = null;
            } else {
                extras = myIntent.getExtras();
            }

            if (extras != null) {
                // The VIDEO_DATA parcel carries the list, start position, category and both page
                // counters, which are all copied into fields here.
                VideoListParse videoListParse = extras.getParcelable("VIDEO_DATA");
                this.videos = videoListParse == null ? null : videoListParse.getVideoDataList();
                Integer videoPosition;
                if (videoListParse == null) {
                    videoPosition = null;
                } else {
                    videoPosition = videoListParse.getPosition();
                }

                this.position = videoPosition;
                this.categoryId = videoListParse.getCategoryId();
                this.currentPage = videoListParse.getCurrentPage();
                this.totalPage = videoListParse.getTotalPage();

                // The videos handed in by the caller are pre-cached at once; later pages are
                // queued by onVideosLoaded.
                preCacheVideos(this.videos);
            }
        }

        ViewPager2 viewPager = this.getBinding().viewPagerVideo;
        this.mVideoViewPager = viewPager;
        List<? extends VideoData> videoList = this.videos;
        // The activity requires the VIDEO_DATA extra; without it videos is still null and this
        // check throws.
        Objects.requireNonNull(videoList);
        VideoPageAdapter pageAdapter = this.mVideoPageAdapter = new VideoPageAdapter(this, videoList);
        this.mVideoViewPager.setAdapter(pageAdapter);

        ViewPager2 pager = this.mVideoViewPager;
        // Loads the next page near the end of the list and hides the swipe hint after the first page
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                List<? extends VideoData> list = DigitalVideoActivity.this.videos;
                Integer listSize;
                if (list == null) {
                    listSize = null;
                } else {
                    listSize = list.size();
                }

                // For example, with 20 videos loaded the threshold is 18, so selecting item 18
                // asks for the next page if currentPage is still below totalPage.
                int secondLastPosition = listSize.intValue() - 2;
                if (position == secondLastPosition) {
                    DigitalVideoActivity activity = DigitalVideoActivity.this;
                    int currPage = activity.currentPage;
                    if (currPage < activity.totalPage) {
                        int selectedCategoryId = activity.categoryId;
                        if (selectedCategoryId != 0) {
                            // currentPage is advanced before the request is sent, so it already
                            // names the page in flight.
                            int nextPageNo = currPage + 1;
                            activity.currentPage = nextPageNo;
                            RetrofitClients.getApi().getVideoListByCategoryId(DigitalBanner.getApiKey(), selectedCategoryId, nextPageNo)
                                    .enqueue(new VideoByCategoryCallback(activity, nextPageNo));
                        } else {
                            int nextPageNo = currPage + 1;
                            activity.currentPage = nextPageNo;
                            RetrofitClients.getApi().getAllVideoList(DigitalBanner.getApiKey(), nextPageNo)
                                    .enqueue(new VideoListCallback(activity, nextPageNo));
                        }
                    }
                }

                // The hint is hidden once the user has moved past the first item.
                if (position > 0) {
                    View swipeView = DigitalVideoActivity.this.getBinding().imageViewSwipe;
                    if (swipeView.getVisibility() == View.VISIBLE) {
                        DigitalVideoActivity.this.getBinding().imageViewSwipe.setVisibility(View.GONE);
                    }
                }
            }
        };
        pager.registerOnPageChangeCallback(pageChangeCallback);
        int startPosition = this.position;
        if (startPosition >= 0) {
            // The callback is already registered, so this jump also triggers onPageSelected for
            // the start item. That can request the next page at once if the start item is
            // second-to-last.
            this.mVideoViewPager.setCurrentItem(startPosition, false);
        }

        Context applicationContext = this.getApplicationContext();
        mSwipeHint = new SwipeHint(applicationContext);

        List<? extends VideoData> currentVideos = this.videos;
        Integer videoCount;
        if (currentVideos == null) {
            videoCount = null;
        } else {
            videoCount = currentVideos.size();
        }

        // The hint appears only when there are at least two videos and the current item is not the
        // last one, so there is something to swipe to.
        if (videoCount.intValue() > 1) {
            int currentItem = this.mVideoViewPager.getCurrentItem();
            List<? extends VideoData> loadedVideos = this.videos;
            Integer loadedCount;
            if (loadedVideos == null) {
                loadedCount = null;
            } else {
                loadedCount = loadedVideos.size();
            }

            if (currentItem < loadedCount.intValue() - 1) {
                SwipeHint swipeHint = this.mSwipeHint;
                // Stored counts 0 through 3 pass this check, and each showing adds one, so the
                // hint is shown at most four times.
                if (swipeHint.preferences.getInt("swipe_hint_count", 0) <= 3) {
                    this.getBinding().imageViewSwipe.setVisibility(View.VISIBLE);
                    swipeHint = this.mSwipeHint;

                    int hintCount = swipeHint.preferences.getInt("swipe_hint_count", 0) + 1;
                    swipeHint.editor.putInt("swipe_hint_count", hintCount);
                    swipeHint.editor.apply();
                    swipeHint.editor.commit();
                    Context glideContext = this.getApplicationContext();
                    if (glideContext == null) {
                        return;
                    }

                    // The swipe hint is an animated GIF loaded from a raw resource into the same
                    // image view.
                    Glide.with(glideContext).asGif().load(R.raw.ic_swipe_up).into(this.getBinding().imageViewSwipe);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        this.finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Subscribe
    public final void getMessage(LockEvent event) {
        ViewPager2 viewPager = this.mVideoViewPager;
        viewPager.setUserInputEnabled(true);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        // This activity is itself registered on the bus, so its own getMessage also receives this
        // event and re-enables swiping on every resume.
        BusProvider.getBus().post(new LockEvent(true));
        super.onResume();
    }
}
