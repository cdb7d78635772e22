package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The frame card's Colour: colours the selected frame with the next footer colour, then its own
 * colours again.
 */
public class e1_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public e1_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.tint(activity, activity.getSelectedFrameEntity());
    }
}
