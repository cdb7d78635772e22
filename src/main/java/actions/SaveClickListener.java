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

    private final ProfileActivity activity;

    public SaveClickListener(ProfileActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProfileActivity a = activity;
        FooterContent profile = new FooterContent();
        profile.name = a.nameInput.getText().toString().trim();
        if (profile.name.isEmpty()) {
            a.nameInput.setError("Enter a name");
            return;
        }
        profile.email = a.emailInput.getText().toString().trim();
        profile.phone = a.phoneInput.getText().toString().trim();
        profile.address = a.addressInput.getText().toString().trim();
        profile.website = a.websiteInput.getText().toString().trim();
        profile.title = a.cityInput.getText().toString().trim();
        profile.tagline = a.descriptionInput.getText().toString().trim();
        profile.type = a.selectedPosition >= 0 && a.selectedPosition < a.categories.size()
                ? a.categories.get(a.selectedPosition).getId() : 0;
        profile.logo = a.logoPath;
        profile.key = a.bannerKey;
        profile.selected = 1;
        a.binding.progressLayout.setVisibility(View.VISIBLE);
        String category = String.valueOf(profile.type);
        if (a.ownerName != null) {
            profile.id = Integer.valueOf(a.ownerName);
            RetrofitClients.getApi().updateBusinessInfo(DigitalBanner.getApiKey(), a.ownerName, profile.name, profile.tagline,
                    category, profile.title, profile.address, profile.website, profile.phone, profile.email, profile.key,
                    profile.logo).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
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
                    List<FooterContent> stored = response.body() == null ? null : response.body().getProfileEntity();
                    if (stored != null && !stored.isEmpty()) {
                        profile.id = stored.get(stored.size() - 1).id;
                    }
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
        ProfileActivity a = activity;
        a.binding.progressLayout.setVisibility(View.GONE);
        if (profile == null) {
            Toast.makeText(a, "The profile could not be saved. Check your connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        a.profileViewModel.database.getProfileDao().reset();
        a.profileViewModel.insertProfile(profile);
        // as the editor's own form does: the profile starts with a shown-fields row, all five flags false
        a.profileViewModel.database.getSelectedOptionDao().insert(new FooterVisibility(profile.id, profile.id, false, false, false, false, false, profile.selected));
        if (a.getIntent().getBooleanExtra("RESULT", false)) {
            a.setResult(1100, new Intent().putExtra("USER_PROFILE", new Gson().toJson(profile)));
            a.finish();
        } else if (a.getIntent().getBooleanExtra("UPDATE", false)) {
            a.finish();
        } else {
            a.navigateToBanner();
        }
    }
}
