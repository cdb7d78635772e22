/*
 * Retrofit callback for a logo upload. After a successful response it writes the editor's
 * currentProfile through the repository. A refused response or a transport failure shows the same
 * toast naming the image.
 */
package s4;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server took (or refused) the new logo's name: once taken, the logo is stored on the
 * profile.
 */
public class UploadLogoCallback implements Callback<Object> {

    private final CustomBannerActivity activity;
    private final String imageName;
    private final int profileId;

    public UploadLogoCallback(CustomBannerActivity activity, String imageName, int profileId) {
        this.activity = activity;
        this.imageName = imageName;
        this.profileId = profileId;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // currentProfile is saved only while its id still equals the profileId captured when the
        // upload began. A null id or a different profile ends in the toast even after a successful
        // response. The null test comes first so the Integer id is never unboxed while null.
        if (response.isSuccessful() && activity.currentProfile.id != null && activity.currentProfile.id == profileId) {
            activity.repository.updateProfile(activity.currentProfile);
        } else {
            activity.showToast("The logo " + imageName + " could not be saved.");
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        activity.showToast("The logo " + imageName + " could not be saved.");
    }
}
