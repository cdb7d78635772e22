/*
 * Click handler that sends one profile, as Gson JSON, to the profile form with the UPDATE flag
 * set.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.solletor.banner.ui.activity.BusinessProfileActivity;
import com.solletor.banner.ui.activity.ProfileActivity;

/**
 * "Edit" in a profile's options: the profile form (ProfileActivity) filled from this profile, in
 * update mode; the list is read again when the screen comes back.
 */
public class ProfileEditClickListener implements View.OnClickListener {

    private final BusinessProfileActivity activity;
    private final int position;

    public ProfileEditClickListener(BusinessProfileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.optionsPopup.dismiss();
        // Gson writes the @SerializedName keys of FooterContent, such as person_name and web_site,
        // so the form has to read the same keys back.
        activity.startActivity(new Intent(activity, ProfileActivity.class)
                .putExtra("UPDATE", true)
                .putExtra("PROFILE", new Gson().toJson(activity.profiles.get(position))));
    }
}
