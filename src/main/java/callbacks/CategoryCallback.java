/*
 * Forwards a successful categories response to TeaserActivity and drops everything else.
 */
package callbacks;

import com.solletor.banner.model.video.GetAllVideoCategory;
import com.solletor.banner.ui.activity.video.TeaserActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of teaser categories for TeaserActivity's strip; a failure adds nothing.
 */
public class CategoryCallback implements Callback<GetAllVideoCategory> {

    private final TeaserActivity activity;

    public CategoryCallback(TeaserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetAllVideoCategory> call, Response<GetAllVideoCategory> response) {
        GetAllVideoCategory body = response.body();
        // HTTP errors, empty bodies and missing lists are ignored, so the strip only grows with
        // real data.
        if (response.isSuccessful() && body != null && body.getCategories() != null) {
            // The static handler receives the activity this callback was built with.
            TeaserActivity.onCategoriesLoaded(activity, body.getCategories());
        }
    }

    @Override
    public void onFailure(Call<GetAllVideoCategory> call, Throwable t) {
    }
}
