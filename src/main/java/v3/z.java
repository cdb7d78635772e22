package v3;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * The wish text's Delete (case 2): removes the selected text from the wish.
 */
public class z implements View.OnClickListener {

    private final CreateWishTextActivity activity;

    public z(CreateWishTextActivity activity, int caseNo) {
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
