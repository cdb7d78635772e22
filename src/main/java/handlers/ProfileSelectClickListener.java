/*
 * Marks one profile as selected in the DAO and rebuilds the list from the DAO, so each row shows
 * its new state.
 */
package handlers;

import android.view.View;

import com.solletor.banner.ui.activity.BusinessProfileActivity;

import dao.ProfileDao;

/**
 * "Select" in a profile's options: it becomes the one selected profile, which the editor's footer
 * shows.
 */
public class ProfileSelectClickListener implements View.OnClickListener {

    private final BusinessProfileActivity activity;
    private final int position;

    public ProfileSelectClickListener(BusinessProfileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.optionsPopup.dismiss();
        ProfileDao dao = activity.database.getProfileDao();
        dao.reset();
        // reset runs first, and the id is read from the list before the list is cleared below; 1
        // is the value FooterContent.selected treats as selected.
        dao.setSelected(1, activity.profiles.get(position).id);
        activity.profiles.clear();
        activity.profiles.addAll(dao.getAll());
        activity.adapter.notifyDataSetChanged();
    }
}
