/*
 * Scrolls imageRecycler back to position 0 and hides the floating button on each click.
 */
package o4;

import android.view.View;

import com.solletor.banner.pickimage.PickImagesActivity;

/**
 * The gallery's floating button: back to the top of the grid (the Camera tile).
 */
public class FabClickListener implements View.OnClickListener {

    private final PickImagesActivity activity;

    public FabClickListener(PickImagesActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.imageRecycler.scrollToPosition(0);
        activity.fab.hide();
    }
}
