/*
 * Starts a template download from a video page. It resets and shows the fragment's progress panel,
 * builds a Retrofit service on BASE_URL and requests the zip for the fragment's video. A
 * successful body goes to a new DownloadTask stored on the fragment, which carries on from there;
 * an HTTP error or a failed request hides the panel.
 */
package clicks;

import android.view.View;

import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.video.fragment.VideoFragments;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The Create button of a video page (5): shows the download progress, fetches the template zip
 * (VIDEO_ZPI + zip name) and hands its body to a new DownloadTask, which saves and unpacks it and
 * then opens CreateTeaserActivity. A failed request only hides the progress again.
 */
public class DownloadClickHandler implements View.OnClickListener {

    private final VideoFragments fragment;
    private final int action;

    public DownloadClickHandler(VideoFragments fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any other action code does nothing.
        if (action != 5) {
            return;
        }
        // Reset before the panel is shown, so a previous download's progress never appears.
        fragment.progressBar.setProgress(0);
        fragment.progressText.setText("0 %");
        fragment.progressLayout.setVisibility(View.VISIBLE);
        // A Retrofit without converter factories is enough, because the response is a raw
        // ResponseBody, which Retrofit handles itself.
        VideoFragments.VideoDownloadService service = new Retrofit.Builder().baseUrl(RetrofitClients.BASE_URL).build()
                .create(VideoFragments.VideoDownloadService.class);
        service.downloadFile(RetrofitClients.VIDEO_ZPI + fragment.videoData.getZipName()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The inner-class task is created on the fragment instance and kept in
                    // downloadTask, replacing any earlier one.
                    fragment.downloadTask = fragment.new DownloadTask();
                    fragment.downloadTask.execute(response.body());
                } else {
                    fragment.progressLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fragment.progressLayout.setVisibility(View.GONE);
            }
        });
    }
}
