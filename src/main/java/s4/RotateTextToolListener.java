/*
 * Click handler that passes the currently selected text entity and +15 degrees to the shared
 * rotate helper, the same step the logo tools use.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Rotate text tool: turns the selected text 15 degrees clockwise.
 */
public class RotateTextToolListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public RotateTextToolListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.rotate(activity, activity.getSelectedTextEntity(), 15);
    }
}
