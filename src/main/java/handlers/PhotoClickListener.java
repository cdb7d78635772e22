/*
 * Click handler that offers a two-item chooser and starts the matching launcher of the profile
 * screen; the result goes to that launcher's registered callback.
 */
package handlers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solletor.banner.ui.activity.ProfileActivity;

/** The logo button of the profile form: take a photo or pick one from the gallery. */
public class PhotoClickListener implements View.OnClickListener {

    private final ProfileActivity activity;

    public PhotoClickListener(ProfileActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"Camera", "Gallery"}, (dialog, which) -> {
                    // Index 0 is Camera; any other index, here only 1, is Gallery, which picks
                    // from the shared external images collection.
                    if (which == 0) {
                        activity.cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                    } else {
                        activity.galleryLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                    }
                })
                .show();
    }
}
