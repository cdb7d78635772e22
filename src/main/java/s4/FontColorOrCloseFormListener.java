/*
 * Picks by caseNo between opening the font sheet on its colour tab and toggling the profile form.
 * Other values do nothing.
 */
package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * Case 0, the Font colour tool: opens the font sheet on its colour picker. Case 1, the profile
 * form's Cancel: closes the form.
 */
public class FontColorOrCloseFormListener implements View.OnClickListener {

    private final CustomBannerActivity activity;
    private final int caseNo;

    public FontColorOrCloseFormListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        switch (caseNo) {
            case 0:
                // Clicking the colour tab first lets that tab's own listener show the colour
                // picker before the sheet expands.
                EditorActions.openTab(activity.fontLayout, activity.fontSheet, R.id.text_font_color);
                break;
            case 1:
                // Makes the same toggleSheet call on profileSheet that the footer note's listener
                // uses to open the form.
                activity.toggleSheet(activity.profileSheet);
                break;
            default:
                break;
        }
    }
}
