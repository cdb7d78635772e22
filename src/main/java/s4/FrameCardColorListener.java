/*
 * Passes the selected frame to EditorActions.tint, which steps it through the footer colours and
 * back to untinted. With no frame selected, nothing changes.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The frame card's Colour: colours the selected frame with the next footer colour, then its own
 * colours again.
 */
public class FrameCardColorListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public FrameCardColorListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.tint(activity, activity.getSelectedFrameEntity());
    }
}
