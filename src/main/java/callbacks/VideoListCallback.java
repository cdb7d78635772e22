/*
 * Hands a complete page of the all-videos list to DigitalVideoActivity, together with the page it
 * was requested for.
 */
package callbacks;

import com.solletor.banner.model.video.GetVideoRes;
import com.solletor.banner.ui.activity.video.DigitalVideoActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of all videos for DigitalVideoActivity; a page without videos, or a failure, adds
 * nothing.
 */
public class VideoListCallback implements Callback<GetVideoRes> {

    private final DigitalVideoActivity activity;
    /**
     * Kept per request because the response does not pass back which page was asked for.
     */
    private final int page;

    public VideoListCallback(DigitalVideoActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<GetVideoRes> call, Response<GetVideoRes> response) {
        GetVideoRes body = response.body();
        // Only a successful answer with a videos object and a non-null list reaches the activity.
        if (response.isSuccessful() && body != null && body.getVideos() != null && body.getVideos().getVideoDataList() != null) {
            DigitalVideoActivity.onVideosLoaded(activity, body, page);
        }
    }

    @Override
    public void onFailure(Call<GetVideoRes> call, Throwable t) {
    }
}
