/*
 * Stores only the raw position; the activity must read it against the same list the spinner was
 * filled from.
 */
package handlers;

import android.view.View;
import android.widget.AdapterView;

import com.solletor.banner.ui.activity.ProfileActivity;

/** Keeps the spinner's pick, the index into the activity's category list. */
public class CategorySelectListener implements AdapterView.OnItemSelectedListener {

    private final ProfileActivity activity;

    public CategorySelectListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
    }

    /**
     * Leaves selectedPosition at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
