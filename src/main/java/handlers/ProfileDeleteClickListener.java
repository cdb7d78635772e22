/*
 * Deletes one business profile from the list screen in two stages: an asynchronous server call
 * first, then, only after a successful HTTP response, the local row. The loading view covers the
 * screen from the click until the callback arrives. The list is rebuilt from the DAO rather than
 * edited at the position, so row order and positions keep matching the database.
 */
package handlers;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.BusinessProfileActivity;

import k4.FooterContent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Delete" in a profile's options: the server removes the profile first (remove-business-profile),
 * then the phone and the list; if the server does not, the profile stays and a message says so.
 */
public class ProfileDeleteClickListener implements View.OnClickListener {

    private final BusinessProfileActivity activity;
    /**
     * The row the options popup was opened for; read once on click to pick the profile.
     */
    private final int position;

    public ProfileDeleteClickListener(BusinessProfileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.optionsPopup.dismiss();
        // Taken before the call, so the callback deletes this profile even if the list changes
        // meanwhile.
        FooterContent profile = activity.profiles.get(position);
        activity.binding.loadingView.setVisibility(View.VISIBLE);
        RetrofitClients.getApi().removeProfile(DigitalBanner.getApiKey(), profile.id + "", DigitalBanner.getAndroidId())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                        activity.binding.loadingView.setVisibility(View.GONE);
                        // A non-2xx answer counts as a failure too: the local row is kept.
                        if (!response.isSuccessful()) {
                            failed();
                            return;
                        }
                        activity.database.getProfileDao().delete(profile.id);
                        activity.profiles.clear();
                        activity.profiles.addAll(activity.database.getProfileDao().getAll());
                        activity.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                        activity.binding.loadingView.setVisibility(View.GONE);
                        failed();
                    }
                });
    }

    private void failed() {
        Toast.makeText(activity, R.string.string_delete_failed, Toast.LENGTH_SHORT).show();
    }
}
