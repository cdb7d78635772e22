/*
 * Tests DigitalVideoActivity paging and each page's looping preview. It also covers
 * PreCachingService work through WorkManager, parceling a VideoData with null Integer fields, and
 * a hidden VideoFragments' animation lifecycle. open() fetches page 1 from the API, for all videos
 * when categoryId is 0 and for that category otherwise, and passes it as a VideoListParse at
 * position 0. The activity then requests further pages itself. page() finds the fragment for the
 * current ViewPager2 position and is also used by CreateTeaserActivityTest.
 */
package com.solletor.banner.video;

import static com.solletor.banner.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.model.video.VideoListParse;
import com.solletor.banner.model.video.Videos;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.video.DigitalVideoActivity;
import com.solletor.banner.ui.activity.video.fragment.VideoFragments;
import com.solletor.banner.worker.PreCachingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.StandInServer;

/**
 * DigitalVideoActivity pages through the server's teasers, each page a looping preview, and
 * loads the next page at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalVideoActivityTest {

    @Before
    public void startServer() {
        StandInServer.start();
    }

    private ActivityController<DigitalVideoActivity> open(int categoryId) throws Exception {
        // The call runs synchronously through execute. categoryId 0 is what selects the all-videos
        // endpoint.
        Videos first = (categoryId == 0 ? RetrofitClients.getApi().getAllVideoList(DigitalBanner.getApiKey(), 1)
                : RetrofitClients.getApi().getVideoListByCategoryId(DigitalBanner.getApiKey(), categoryId, 1)).execute().body().getVideos();
        VideoListParse parse = new VideoListParse();
        parse.setVideoDataList(first.getVideoDataList());
        parse.setPosition(0);
        parse.setCategoryId(categoryId);
        parse.setCurrentPage(1);
        parse.setTotalPage(first.getLastPage());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DigitalVideoActivity.class).putExtra("VIDEO_DATA", parse);
        return Robolectric.buildActivity(DigitalVideoActivity.class, intent).setup();
    }

    @Test
    public void pagesThroughAllVideosAndLoadsTheNextPageAtTheEnd() throws Exception {
        ActivityController<DigitalVideoActivity> controller = open(0);
        DigitalVideoActivity activity = controller.get();
        // The first page holds 10 videos.
        assertEquals(10, activity.mVideoPageAdapter.getItemCount());

        // the first page plays its video in a loop, from the app's cache
        assertTrue(waitFor(() -> page(activity) != null && page(activity).player != null, 5000));
        VideoFragments page = page(activity);
        assertEquals(Player.REPEAT_MODE_ONE, page.player.getRepeatMode());
        // The player's media URI is VIDEO_URL plus the video field, with no cache key of its own,
        // so it matches the key the pre-cache test checks.
        assertEquals(RetrofitClients.VIDEO_URL + activity.videos.get(0).getVideo(),
                page.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(DigitalBanner.cache, page.cacheDataSourceFactory.getCache());
        assertEquals(activity.videos.get(0).getVideoName(), page.binding.textVideoName.getText().toString());

        // the second-to-last video asks for page 2, which is appended
        activity.mVideoViewPager.setCurrentItem(8, false);
        assertTrue(waitFor(() -> activity.mVideoPageAdapter.getItemCount() == 12, 5000));
        assertEquals(2, activity.currentPage);
        assertEquals(12, activity.videos.size());

        // page 2 is the last: reaching its second-to-last video asks for nothing more
        activity.mVideoViewPager.setCurrentItem(10, false);
        // waitFor with a condition that never holds is a fixed 500 ms wait. It gives any wrongful
        // request time to show, because currentPage already equals the total page count.
        waitFor(() -> false, 500);
        assertEquals(2, activity.currentPage);
        assertEquals(12, activity.mVideoPageAdapter.getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void pagesWithinOneCategory() throws Exception {
        ActivityController<DigitalVideoActivity> controller = open(1);
        DigitalVideoActivity activity = controller.get();
        // Category 1 returns 6 videos on a single page, so position 4 is its second-to-last.
        assertEquals(6, activity.mVideoPageAdapter.getItemCount());
        activity.mVideoViewPager.setCurrentItem(4, false);
        waitFor(() -> false, 500);
        // one page only: nothing more is asked for, and every page is of category 1
        assertEquals(1, activity.currentPage);
        for (VideoData video : activity.videos) {
            // getCategoryId returns an Integer, so intValue is called to compare it as an int.
            assertEquals(1, video.getCategoryId().intValue());
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void preCachesTheStartOfEachVideoForTheNextPreviews() throws Exception {
        String second = RetrofitClients.VIDEO_URL + "teaser_2.mp4";
        String third = RetrofitClients.VIDEO_URL + "teaser_3.mp4";
        // Evicting both URLs first means any bytes found later can only have come from the worker.
        DigitalBanner.cache.removeResource(second);
        DigitalBanner.cache.removeResource(third);

        // category 1 plays teaser_1 first; teaser_2 and teaser_3 come only from the worker
        ActivityController<DigitalVideoActivity> controller = open(1);
        WorkManager workManager = WorkManager.getInstance(controller.get());
        assertTrue(waitFor(() -> finished(workManager), 10000));
        // the whole file (about 3 KB, under the 500 KB asked for) is in the player's cache, under
        // the key its CacheDataSource looks up: the URL
        assertEquals(3050, DigitalBanner.cache.getCachedBytes(second, 0, C.LENGTH_UNSET));
        assertEquals(3049, DigitalBanner.cache.getCachedBytes(third, 0, C.LENGTH_UNSET));
        controller.pause().stop().destroy();
    }

    @Test
    public void aVideoWithoutPremiumIdOrCategoryIsParcelled() {
        // the server left out premium, id and category_id: those Integers are null
        VideoData video = new Gson().fromJson("{\"video\":\"teaser_1.mp4\",\"video_name\":\"Plain\"}", VideoData.class);
        // The data position is rewound to 0 before reading back, and the parcel is recycled
        // afterwards. Reading back without a crash shows that null Integers are handled.
        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VideoData copy = VideoData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("teaser_1.mp4", copy.getVideo());
        assertEquals("Plain", copy.getVideoName());
    }

    @Test
    public void aPageNeverShownPausesAndEndsItsAnimationWithItsView() throws Exception {
        ActivityController<DigitalVideoActivity> controller = open(0);
        DigitalVideoActivity activity = controller.get();
        // The animator count is recorded first, since the activity's own shown page may already be
        // animating.
        int running = ValueAnimator.getCurrentAnimationsCount();

        // a page resumed while hidden builds no player, but starts its Teaser/Create animation
        VideoFragments hidden = new VideoFragments();
        Bundle arguments = new Bundle();
        arguments.putParcelable("VIDEO_DATA", activity.videos.get(1));
        hidden.setArguments(arguments);
        // The visibility hint is set before the commit, so the fragment reaches resumed as a
        // hidden page. commitNow makes that happen synchronously.
        hidden.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hidden, "hidden").commitNow();
        assertTrue(hidden.isResumed());
        assertEquals(running + 1, ValueAnimator.getCurrentAnimationsCount());

        // pausing it has no player to pause
        controller.pause();
        assertNull(hidden.player);

        // its animation ends with its view
        activity.getSupportFragmentManager().beginTransaction().remove(hidden).commitNow();
        // Removing the fragment destroys its view, and its animator ends with it, bringing the
        // count back to the baseline.
        assertEquals(running, ValueAnimator.getCurrentAnimationsCount());
        controller.stop().destroy();
    }

    /**
     * An empty list counts as not finished, so polling continues until the work has been enqueued.
     * Any failure from get() becomes an AssertionError and fails the test.
     */
    private static boolean finished(WorkManager workManager) {
        try {
            List<WorkInfo> infos = workManager.getWorkInfosByTag(PreCachingService.class.getName()).get();
            return !infos.isEmpty() && infos.stream().allMatch(info -> info.getState() == WorkInfo.State.SUCCEEDED);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Looks the fragment up by "f" plus the current item index. It returns null until that page's
     * fragment has been added.
     */
    static VideoFragments page(DigitalVideoActivity activity) {
        return (VideoFragments) activity.getSupportFragmentManager().findFragmentByTag("f" + activity.mVideoViewPager.getCurrentItem());
    }
}
