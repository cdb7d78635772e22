/*
 * Both callbacks end in showStored, so the loading view is hidden and the list is rebuilt from the
 * database whether or not the call works.
 */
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
 * stored, unselected. Stored profiles keep their rows (a replace would drop their saved texts,
 * logo place and footer options with them). Either way the list is read again from the database,
 * so a profile saved in the form meanwhile shows.
 */
public class BusinessInfoCallback implements Callback<BusinessInfoRes> {

    private final BusinessProfileActivity activity;

    public BusinessInfoCallback(BusinessProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<BusinessInfoRes> call, @NonNull Response<BusinessInfoRes> response) {
        // body() is checked for null before getProfileEntity is read, so a missing body leaves
        // remote null.
        List<FooterContent> remote = response.body() == null ? null : response.body().getProfileEntity();
        ProfileDao dao = activity.database.getProfileDao();
        // An unsuccessful response or a missing list skips the merge but still shows what is
        // stored.
        if (response.isSuccessful() && remote != null) {
            for (FooterContent profile : remote) {
                if (dao.getCategoryId(profile.id) == 0) { // 0: no stored row with this id
                    profile.selected = 0;
                    dao.insert(profile);
                }
            }
        }
        showStored();
    }

    @Override
    public void onFailure(@NonNull Call<BusinessInfoRes> call, @NonNull Throwable t) {
        showStored();
    }

    private void showStored() {
        activity.binding.loadingView.setVisibility(View.GONE);
        // Cleared and refilled in place, so the adapter's list object stays the same and
        // notifyDataSetChanged redraws it.
        activity.profiles.clear();
        activity.profiles.addAll(activity.database.getProfileDao().getAll());
        activity.adapter.notifyDataSetChanged();
    }
}
