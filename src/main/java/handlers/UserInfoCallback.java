/*
 * Retrofit callback that copies the server's profile for this device into the profile screen's
 * text inputs, field by field.
 */
package handlers;

import com.solletor.banner.model.GetUserInfoRes;
import com.solletor.banner.ui.activity.ProfileActivity;

import k4.FooterContent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fills the first-run profile form with what the server keeps for this device. */
public class UserInfoCallback implements Callback<GetUserInfoRes> {

    private final ProfileActivity activity;

    public UserInfoCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetUserInfoRes> call, Response<GetUserInfoRes> response) {
        FooterContent info = response.body() == null ? null : response.body().getProfileEntity();
        // An error response or a body without a profile leaves the inputs as the user left them.
        if (info == null) return;
        activity.nameInput.setText(info.name);
        activity.emailInput.setText(info.email);
        activity.phoneInput.setText(info.phone);
        activity.addressInput.setText(info.address);
        activity.websiteInput.setText(info.website);
        // The city input gets title (other_category) and the description input gets tagline
        // (company_name).
        activity.cityInput.setText(info.title);
        activity.descriptionInput.setText(info.tagline);
    }

    /**
     * A network failure leaves the form as it is.
     */
    @Override
    public void onFailure(Call<GetUserInfoRes> call, Throwable t) {
    }
}
