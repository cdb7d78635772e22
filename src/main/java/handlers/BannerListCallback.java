/*
 * Only onResponse acts; the activity is reached through a static method that is given the
 * activity.
 */
package handlers;

import com.solletor.banner.model.ImagesRes;
import com.solletor.banner.ui.activity.BannerTutorialsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A page of the tutorial's banners: a page with banners goes to the strip; an empty page or a
 * failed call changes nothing.
 */
public class BannerListCallback implements Callback<ImagesRes> {

    private final BannerTutorialsActivity activity;

    public BannerListCallback(BannerTutorialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ImagesRes> call, Response<ImagesRes> response) {
        ImagesRes body = response.body();
        // Each level of the body may be null, so every step is checked before getData is used; an
        // unsuccessful response is dropped even when it has a body.
        if (response.isSuccessful() && body != null && body.getImages() != null
                && body.getImages().getData() != null && !body.getImages().getData().isEmpty()) {
            BannerTutorialsActivity.onBannersLoaded(activity, body.getImages().getData());
        }
    }

    @Override
    public void onFailure(Call<ImagesRes> call, Throwable t) {
    }
}
