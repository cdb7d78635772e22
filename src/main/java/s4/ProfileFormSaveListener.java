/*
 * Click handler that copies the five form fields into the current profile object and, when the
 * profile has an id, stores and uploads it. It then updates the footer tick boxes, the profile
 * name label and the footer through an event bus post. The profile object is shared with the
 * activity, so the edits show wherever it is held even before any save finishes.
 */
package s4;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.CustomBannerActivity;

import bus.BusProvider;

import k4.FooterContent;

import l4.ContentEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile form's Save: writes the edited fields into the profile, locally and on the server;
 * a field left empty is taken off the footer; the footer shows the edited profile.
 */
public class ProfileFormSaveListener implements View.OnClickListener {

    private final CustomBannerActivity activity;
    private final EditText name, address, phone, email, web;

    public ProfileFormSaveListener(CustomBannerActivity activity, EditText name, EditText address, EditText phone, EditText email, EditText web) {
        this.activity = activity;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.web = web;
    }

    @Override
    public void onClick(View view) {
        FooterContent profile = activity.currentProfile;
        // Values are trimmed, so a field holding only spaces counts as empty when the boxes are
        // unticked below.
        profile.name = name.getText().toString().trim();
        profile.address = address.getText().toString().trim();
        profile.phone = phone.getText().toString().trim();
        profile.email = email.getText().toString().trim();
        profile.website = web.getText().toString().trim();
        // A profile without an id is changed in memory and on screen only; nothing goes to the
        // repository or the server.
        if (profile.id != null) {
            activity.repository.updateProfile(profile);
            // Every list entry with the same id is replaced by the edited object, so the adapter
            // shows the new values after the notify call.
            for (int i = 0; i < activity.profiles.size(); i++) {
                if (profile.id.equals(activity.profiles.get(i).id)) activity.profiles.set(i, profile);
            }
            activity.profileAdapter.notifyDataSetChanged();
            // The upload runs asynchronously and its reply is ignored; a failure only shows its
            // message. A null type is sent as null rather than as the text "null" that string
            // concatenation would produce.
            RetrofitClients.getApi().updateBusinessInfo(DigitalBanner.getApiKey(), profile.id + "", profile.name, profile.tagline,
                    profile.type == null ? null : profile.type + "", profile.title, profile.address, profile.website, profile.phone,
                    profile.email, activity.profileKey, profile.logo).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    activity.showToast(t.getLocalizedMessage());
                }
            });
        }
        untick(activity.nameCheckBox, profile.name);
        untick(activity.addressCheckBox, profile.address);
        untick(activity.phoneCheckBox, profile.phone);
        untick(activity.emailCheckBox, profile.email);
        untick(activity.webCheckBox, profile.website);
        activity.binding.textViewProfileName.setText(profile.name);
        BusProvider.getBus().post(new ContentEvent(profile));
        activity.toggleSheet(activity.profileSheet);
    }

    /** A ticked field that is now empty is unticked the way the user would untick it. */
    private void untick(CheckBox checkBox, String value) {
        if (value.isEmpty() && checkBox.isChecked()) {
            checkBox.performClick();
        }
    }
}
