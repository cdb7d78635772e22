/*
 * Hides the colour screen's doneButton when the swatch list scrolls with positive dy (content
 * moving up), and shows it again on negative dy.
 */
package o4;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.pickimage.PickColorActivity;

/**
 * The done button gets out of the way while the swatches scroll down and comes back when they
 * scroll up.
 */
public class ColorScrollListener extends RecyclerView.OnScrollListener {

    private final PickColorActivity activity;

    public ColorScrollListener(PickColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            // A dy of 0, as on a layout pass without movement, matches neither branch and leaves
            // the button as it was.
            activity.doneButton.hide();
        } else if (dy < 0) {
            activity.doneButton.show();
        }
    }
}
