package handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.solletor.banner.model.BusinessInfoRes;
import com.solletor.banner.ui.activity.BusinessProfileActivity;

import java.util.List;

import dao.ProfileDao;
import k4.FooterContent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The device's profiles from the server: those the phone does not have yet (made elsewhere) are
 * stored, unselected, and the list is read again. Stored profiles keep their rows (a replace would
 * drop their saved texts, logo place and footer options with them).
 */
public class BusinessInfoCallback implements Callback<BusinessInfoRes> {

    private final BusinessProfileActivity activity;

    public BusinessInfoCallback(BusinessProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<BusinessInfoRes> call, @NonNull Response<BusinessInfoRes> response) {
        activity.binding.loadingView.setVisibility(View.GONE);
        List<FooterContent> remote = response.body() == null ? null : response.body().getProfileEntity();
        if (!response.isSuccessful() || remote == null) {
            return;
        }
        ProfileDao dao = activity.database.getBannerDao();
        for (FooterContent profile : remote) {
            if (dao.getCategoryId(profile.id) == 0) { // 0: no stored row with this id
                profile.selected = 0;
                dao.insert(profile);
            }
        }
        activity.profiles.clear();
        activity.profiles.addAll(dao.getAll());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(@NonNull Call<BusinessInfoRes> call, @NonNull Throwable t) {
        activity.binding.loadingView.setVisibility(View.GONE);
    }
}
