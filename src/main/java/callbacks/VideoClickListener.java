/*
 * Starts DigitalVideoActivity with a VideoListParse extra. The extra holds the video list without
 * ad slots, the tapped video's index in that filtered list, a category id and the paging state.
 * Taps in TeaserActivity's grid pass its loaded videos and counters; openFirstPage fetches page 1
 * of all videos first and opens on its first entry.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import adapter.CategoryVideoAdapter;

import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.video.GetVideoRes;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.model.video.VideoListParse;
import com.solletor.banner.model.video.Videos;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.video.DigitalVideoActivity;
import com.solletor.banner.ui.activity.video.TeaserActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tap on a teaser in TeaserActivity's grid opens DigitalVideoActivity on that video, with the
 * videos loaded so far (all categories: category 0) and the paging state, so it can load on.
 */
public class VideoClickListener implements CategoryVideoAdapter.OnItemClickListener {

    private final TeaserActivity activity;

    public VideoClickListener(TeaserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Category 0 and the activity's own page counters let the video screen go on loading where
        // the grid stopped.
        open(activity, activity.videoList, position, 0, activity.videoPage, activity.totalVideoPage);
    }

    /**
     * Opens DigitalVideoActivity on the first page of all videos, once the server sent it.
     */
    public static void openFirstPage(Activity activity) {
        // Nothing opens when the request fails or the answer lacks videos.
        RetrofitClients.getApi().getAllVideoList(DigitalBanner.getApiKey(), 1).enqueue(new Callback<GetVideoRes>() {
            @Override
            public void onResponse(Call<GetVideoRes> call, Response<GetVideoRes> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getVideos() != null) {
                    Videos videos = response.body().getVideos();
                    // Position 0, page 1 and the server's last page start the viewer at the first
                    // video.
                    open(activity, videos.getVideoDataList(), 0, 0, 1, videos.getLastPage());
                }
            }

            @Override
            public void onFailure(Call<GetVideoRes> call, Throwable t) {
            }
        });
    }

    /**
     * Starts DigitalVideoActivity with a VIDEO_DATA parcel of the list without its ad slots; the
     * position is that of the tapped video in this list.
     */
    public static void open(Activity activity, List<VideoData> list, int position, int categoryId, int page, int lastPage) {
        List<VideoData> videos = new ArrayList<>();
        // Stays 0 if position lies beyond the list.
        int videoPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            // Recorded before the entry is added, so it equals the number of non-ad entries before
            // position. For example, the list [video, ad, video, video] with position 3 gives
            // index 2.
            if (i == position) {
                videoPosition = videos.size();
            }
            // Entries whose isAd() is 1 are ad slots and are left out of the viewer's list.
            if (list.get(i).isAd() != 1) {
                videos.add(list.get(i));
            }
        }
        VideoListParse parse = new VideoListParse();
        parse.setVideoDataList(videos);
        parse.setPosition(videoPosition);
        parse.setCategoryId(categoryId);
        parse.setCurrentPage(page);
        parse.setTotalPage(lastPage);
        activity.startActivity(new Intent(activity, DigitalVideoActivity.class).putExtra("VIDEO_DATA", parse));
    }
}
