/*
 * Dispatches on action: 4 moves the wish image screen on to its next step, and any other value
 * recreates the category details screen. The owner is held as Object and cast only at click time.
 */
package o4;

import android.view.View;

import com.solletor.banner.ui.activity.CategoryDetailActivity;
import com.solletor.banner.ui.activity.CreateWishImageActivity;

/**
 * Case 1, retry on the category details' no-internet panel: builds the screen again, so its tabs
 * and lists load anew and the connection is checked again. Case 4, the wish image's Next row:
 * goes on to the wish text.
 */
public class ActivityClickListener implements View.OnClickListener {

    /** The category details or the wish image screen. */
    private final Object owner;
    private final int action;

    public ActivityClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // owner must match action, a CreateWishImageActivity with 4 and a CategoryDetailActivity
        // otherwise, or the cast throws ClassCastException; recreate rebuilds the activity so
        // onCreate runs again.
        if (action == 4) {
            ((CreateWishImageActivity) owner).onNextStep(view);
        } else {
            ((CategoryDetailActivity) owner).recreate();
        }
    }
}
