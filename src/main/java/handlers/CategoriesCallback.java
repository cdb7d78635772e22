/*
 * Each outcome calls onCategoriesLoaded exactly once, always with a fresh, non-null list the
 * activity may change freely.
 */
package handlers;

import com.solletor.banner.model.BusinessCategory;
import com.solletor.banner.model.BusinessCategoryRes;
import com.solletor.banner.ui.activity.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The server's business categories for the profile form; without them the form offers only "Other". */
public class CategoriesCallback implements Callback<BusinessCategoryRes> {

    private final ProfileActivity activity;

    public CategoriesCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BusinessCategoryRes> call, Response<BusinessCategoryRes> response) {
        // isSuccessful is not checked; an error response has no body in Retrofit, so it also
        // arrives as an empty list.
        List<BusinessCategory> categories = response.body() == null ? null : response.body().getCategories();
        activity.onCategoriesLoaded(categories == null ? new ArrayList<>() : new ArrayList<>(categories));
    }

    @Override
    public void onFailure(Call<BusinessCategoryRes> call, Throwable t) {
        // A failed call gets the same empty list as a body with no categories.
        activity.onCategoriesLoaded(new ArrayList<>());
    }
}
