package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import r3.Font;

/**
 * Case 0, New profile: opens the profile form. Case 1, the text card's Redo: gives the text back
 * the style Undo took away.
 */
public class l7_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;
    private final int caseNo;

    public l7_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        switch (caseNo) {
            case 0:
                activity.launchProfileEditor();
                break;
            case 1:
                if (n7_2.undoneText != null && n7_2.undoneText == activity.getSelectedTextEntity()) {
                    Font saved = n7_2.undoneFont;
                    activity.setTextFont(saved.typeface);
                    activity.setTextColor(saved.color);
                    activity.setTextShadowColor(saved.shadowColor);
                    activity.setTextShadowBlur(saved.shadowRadius);
                    activity.setTextShadowX(saved.shadowDx);
                    activity.setTextShadowY(saved.shadowDy);
                    n7_2.undoneText.layer.rotation = n7_2.undoneRotation;
                    n7_2.undoneText = null;
                    activity.motionView.invalidate();
                }
                break;
            default:
                break;
        }
    }
}
