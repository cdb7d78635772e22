/*
 * Click handler that turns the banner's logo one fixed step clockwise by passing the logo entity
 * and +15 degrees to the shared rotate helper.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The logo's Rotate right: turns the logo 15 degrees clockwise.
 */
public class LogoRotateRightListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public LogoRotateRightListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.rotate(activity, EditorActions.logo(activity), 15);
    }
}
