/*
 * Adapter callback that runs the profile switch in a fixed order. It saves the old state, clears
 * the canvas, and marks the picked profile selected in the database. It then loads the footer tick
 * state, posts the profile on the event bus, and restores the canvas layout if a background
 * exists.
 */
package s4;

import android.widget.CheckBox;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import java.util.ArrayList;

import bus.BusProvider;

import k4.FooterContent;
import k4.FooterVisibility;

import l4.ContentEvent;

import q3.ImageEntity;
import q3.MotionEntity;
import q3.TextEntity;

import v3.ProfileAdapter;

/**
 * The profile list: switches the editor to the picked profile. The layout of the profile being
 * left is stored, its text and logo leave the canvas (their stored rows stay), and once a
 * background is set the picked profile's own text and logo come back; the footer shows the picked
 * profile with the fields ticked for it.
 */
public class ProfileSwitchListener implements ProfileAdapter.Listener {

    private final CustomBannerActivity activity;

    public ProfileSwitchListener(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0 || position >= activity.profiles.size()) return;
        FooterContent picked = activity.profiles.get(position);
        // Saving has to come before the deletions below, or the layout of the profile being left
        // would be stored without its text and logo.
        activity.saveEditorState();
        // The loop walks a copy because deleting an entity changes the view's own list while it is
        // being iterated.
        for (MotionEntity entity : new ArrayList<>(activity.motionView.getEntities())) {
            if (entity instanceof TextEntity || entity instanceof ImageEntity) {
                activity.motionView.selectEntity(entity, false);
                activity.motionView.deleteSelectedEntity();
            }
        }
        activity.textEditable = true;
        activity.imageEditable = true;
        activity.toggleEditorControls(false);
        activity.setPlaceholderVisible(false);

        activity.database.getProfileDao().reset();
        activity.database.getProfileDao().setSelected(1, picked.id);
        activity.profileAdapter.setSelectedPosition(position);
        FooterContent stored = activity.database.getProfileDao().getSelectedProfile();
        // The database copy is preferred; the list item is used only when the query finds no
        // selected row.
        activity.currentProfile = stored != null ? stored : picked;
        activity.profileKey = activity.currentProfile.key;
        activity.binding.textViewProfileName.setText(activity.currentProfile.name);
        activity.setupProfileForm(activity.profileLayout);

        FooterVisibility state = activity.database.getSelectedOptionDao().getVisibility();
        // When no tick state is stored, a profile with an id gets a new database row with every
        // field unticked. A profile without an id gets no row, and the boxes stay as they were.
        if (state == null && activity.currentProfile.id != null) {
            int id = activity.currentProfile.id;
            state = new FooterVisibility(id, id, false, false, false, false, false, 1);
            activity.database.getSelectedOptionDao().insert(state);
        }
        if (state != null) {
            activity.checkboxState = state;
            // The count is reset to zero and then raised once per ticked box, so afterwards it
            // equals the number of ticked boxes among the five.
            activity.selectedOptionCount = 0;
            tick(activity.nameCheckBox, state.showName);
            tick(activity.phoneCheckBox, state.showPhone);
            tick(activity.emailCheckBox, state.showEmail);
            tick(activity.webCheckBox, state.showWeb);
            tick(activity.addressCheckBox, state.showAddress);
        }
        BusProvider.getBus().post(new ContentEvent(activity.currentProfile));

        if (activity.backgroundBitmap != null) {
            activity.restoreProfileState();
        }
        activity.toggleSheet(activity.profileListSheet);
    }

    private void tick(CheckBox checkBox, boolean ticked) {
        checkBox.setChecked(ticked);
        if (ticked) activity.selectedOptionCount++;
    }
}
