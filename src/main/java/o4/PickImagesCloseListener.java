package o4;

import android.view.View;

import com.solletor.banner.pickimage.PickImagesActivity;

/**
 * The gallery's close button: leaves without a picture. (The int is the case number of the
 * merged listener the code was built from; this class has that one job.)
 */
public class PickImagesCloseListener implements View.OnClickListener {

    private final PickImagesActivity activity;

    public PickImagesCloseListener(PickImagesActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
