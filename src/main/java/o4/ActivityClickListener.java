package o4;

import android.view.View;

import com.solletor.banner.ui.activity.CategoryDetailActivity;

/**
 * Retry on the category details' no-internet panel: builds the screen again, so its tabs and
 * lists load anew and the connection is checked again.
 */
public class ActivityClickListener implements View.OnClickListener {

    private final CategoryDetailActivity activity;

    /**
     * The screen builds it only with 1.
     */
    public ActivityClickListener(CategoryDetailActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recreate();
    }
}
