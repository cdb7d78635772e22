/*
 * Retrofit callback whose answer decides whether the category screen offers videos. Both paths end
 * by hiding the progress bar and calling CategoryDetailActivity.setupTabs, so the tabs are built
 * once per request whatever the outcome.
 */
package s4;

import android.view.View;

import com.solletor.banner.model.ImagesRes;
import com.solletor.banner.ui.activity.CategoryDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the category details' first getVideos page: the category has videos when that page
 * has any. Either way (also when the request fails) the progress bar goes and the tabs are built.
 */
public class VideoCallback implements Callback<ImagesRes> {

    private final CategoryDetailActivity activity;

    public VideoCallback(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ImagesRes> call, Response<ImagesRes> response) {
        ImagesRes body = response.body();
        // Each level (body, images, data) is checked for null before isEmpty. Any missing level, a
        // failed status or an empty first page therefore gives false.
        activity.hasVideos = response.isSuccessful() && body != null && body.getImages() != null
                && body.getImages().getData() != null && !body.getImages().getData().isEmpty();
        activity.progressBar.setVisibility(View.GONE);
        CategoryDetailActivity.setupTabs(activity);
    }

    @Override
    public void onFailure(Call<ImagesRes> call, Throwable t) {
        // hasVideos is not written on failure, so it keeps whatever value it held before the
        // request.
        activity.progressBar.setVisibility(View.GONE);
        CategoryDetailActivity.setupTabs(activity);
    }
}
