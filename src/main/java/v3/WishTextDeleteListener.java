/*
 * On a click, deletes the motion view's selected entity and redraws it, but only when the activity
 * reports a selected text entity; with no text selected the click does nothing.
 */
package v3;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * The wish text's Delete: removes the selected text from the wish.
 */
public class WishTextDeleteListener implements View.OnClickListener {

    private final CreateWishTextActivity activity;

    public WishTextDeleteListener(CreateWishTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.getSelectedtTextEntity() != null) {
            activity.motionView.deleteSelectedEntity();
            activity.motionView.invalidate();
        }
    }
}
