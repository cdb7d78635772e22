/*
 * Builds a FooterContent from the profile form and sends it to the server, updating when the
 * activity has a profileId and adding otherwise. The progress layout is shown before the request
 * and hidden in saved, which every response and failure branch calls, with null standing for
 * failure. On success, saved writes the profile and its visibility row through the view model's
 * database, then picks where to go from the intent extras.
 */
package actions;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.BusinessInfoRes;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.ProfileActivity;

import java.util.List;

import k4.FooterContent;
import k4.FooterVisibility;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Save on the profile form: sends the profile to the server (a new one, or the one being edited), stores
 * the server's copy as the selected profile, then hands it back to the editor (RESULT), returns to the
 * caller (UPDATE) or goes home (first run).
 */
public class SaveClickListener implements View.OnClickListener {

    /**
     * The form's views, category list, selection, logo path, banner key, profile id, binding and
     * view model are all read or written through this one reference.
     */
    private final ProfileActivity activity;

    public SaveClickListener(ProfileActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FooterContent profile = new FooterContent();
        profile.name = activity.nameInput.getText().toString().trim();
        // Spaces alone count as empty; the save stops before the progress layout is shown, so
        // there is nothing to hide again.
        if (profile.name.isEmpty()) {
            activity.nameInput.setError("Enter a name");
            return;
        }
        profile.email = activity.emailInput.getText().toString().trim();
        profile.phone = activity.phoneInput.getText().toString().trim();
        profile.address = activity.addressInput.getText().toString().trim();
        profile.website = activity.websiteInput.getText().toString().trim();
        profile.title = activity.cityInput.getText().toString().trim();
        profile.tagline = activity.descriptionInput.getText().toString().trim();
        // An out-of-range selection, such as -1 when nothing was picked or 5 with three
        // categories, gives type 0 instead of throwing.
        profile.type = activity.selectedPosition >= 0 && activity.selectedPosition < activity.categories.size()
                ? activity.categories.get(activity.selectedPosition).getId() : 0;
        profile.logo = activity.logoPath;
        profile.key = activity.bannerKey;
        profile.selected = 1;
        activity.binding.progressLayout.setVisibility(View.VISIBLE);
        // The category is sent as text, so type 12 goes out as "12".
        String category = String.valueOf(profile.type);
        if (activity.profileId != null) {
            profile.id = Integer.valueOf(activity.profileId);
            RetrofitClients.getApi().updateBusinessInfo(DigitalBanner.getApiKey(), activity.profileId, profile.name, profile.tagline,
                    category, profile.title, profile.address, profile.website, profile.phone, profile.email, profile.key,
                    profile.logo).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // The reply body is not read: any 2xx counts as saved with the local data, and
                    // a non-2xx status fails just like a network error.
                    saved(response.isSuccessful() ? profile : null);
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    saved(null);
                }
            });
        } else {
            RetrofitClients.getApi().addBusinessInfo(DigitalBanner.getApiKey(), profile.name, profile.tagline, category,
                    profile.title, profile.address, profile.website, profile.phone, profile.email, profile.key,
                    profile.logo).enqueue(new Callback<BusinessInfoRes>() {
                @Override
                public void onResponse(Call<BusinessInfoRes> call, Response<BusinessInfoRes> response) {
                    // The server's list is taken to end with the profile just added, so its last
                    // id is used; ids [4, 9] give 9.
                    List<FooterContent> stored = response.body() == null ? null : response.body().getProfileEntity();
                    if (stored != null && !stored.isEmpty()) {
                        profile.id = stored.get(stored.size() - 1).id;
                    }
                    // Without an id (no body or an empty list) the save counts as failed even on a
                    // 2xx, since the stored rows are keyed by that id.
                    saved(profile.id != null ? profile : null);
                }

                @Override
                public void onFailure(Call<BusinessInfoRes> call, Throwable t) {
                    saved(null);
                }
            });
        }
    }

    private void saved(FooterContent profile) {
        activity.binding.progressLayout.setVisibility(View.GONE);
        if (profile == null) {
            Toast.makeText(activity, "The profile could not be saved. Check your connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        // reset runs first, so the new profile is inserted only after reset has acted on the
        // stored profiles.
        activity.profileViewModel.database.getProfileDao().reset();
        activity.profileViewModel.insertProfile(profile);
        // as the editor's own form does: the profile starts with a shown-fields row, all five flags false
        activity.profileViewModel.database.getSelectedOptionDao().insert(new FooterVisibility(profile.id, profile.id, false, false, false, false, false, profile.selected));
        // RESULT callers get the profile back as JSON under USER_PROFILE with code 1100, UPDATE
        // callers just return, and any other start goes on to the banner screen.
        if (activity.getIntent().getBooleanExtra("RESULT", false)) {
            activity.setResult(1100, new Intent().putExtra("USER_PROFILE", new Gson().toJson(profile)));
            activity.finish();
        } else if (activity.getIntent().getBooleanExtra("UPDATE", false)) {
            activity.finish();
        } else {
            activity.navigateToBanner();
        }
    }
}
