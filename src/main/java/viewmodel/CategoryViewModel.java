/*
 * Fetches the category list when the ViewModel is built and again on each loadCategories call.
 * Results go out through categoryList from Retrofit's callbacks, which on Android run on the main
 * thread that setValue requires.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.Category;
import com.solletor.banner.model.CategoryRes;
import com.solletor.banner.network.RetrofitClients;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the server's categories (getCategories) for the category grid. Each load sets
 * categoryList again, also when it fails (then to the list it had), so its observer always learns
 * that the load ended.
 */
public class CategoryViewModel extends ViewModel {

    /**
     * Null until the first successful load, so a failure before any success publishes null again.
     */
    public final MutableLiveData<List<Category>> categoryList = new MutableLiveData<>();

    public CategoryViewModel() {
        loadCategories();
    }

    public void loadCategories() {
        RetrofitClients.getApi().getCategoryRes(DigitalBanner.getApiKey()).enqueue(new Callback<CategoryRes>() {
            @Override
            public void onResponse(Call<CategoryRes> call, Response<CategoryRes> response) {
                // A non-2xx status or a missing body counts as a failure and keeps the previous
                // list.
                if (response.isSuccessful() && response.body() != null) {
                    categoryList.setValue(response.body().getCategories());
                } else {
                    categoryList.setValue(categoryList.getValue());
                }
            }

            @Override
            public void onFailure(Call<CategoryRes> call, Throwable t) {
                categoryList.setValue(categoryList.getValue());
            }
        });
    }
}
