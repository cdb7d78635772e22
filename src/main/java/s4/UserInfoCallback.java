/*
 * Retrofit callback that copies the submitted tagline into the editor's in-memory currentProfile,
 * but only once the server answers with a success status.
 */
package s4;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server took the edited tagline: the profile in memory keeps it too.
 */
public class UserInfoCallback implements Callback<Object> {

    private final CustomBannerActivity activity;
    private final String text;

    public UserInfoCallback(CustomBannerActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // An unsuccessful status leaves the old tagline without any message. Only a transport
        // failure reaches onFailure and shows the throwable's localized message.
        if (response.isSuccessful()) {
            activity.currentProfile.tagline = text;
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        activity.showToast(t.getLocalizedMessage());
    }
}
