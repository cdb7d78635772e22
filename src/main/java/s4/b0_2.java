package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The text card's Flip: mirrors the selected text.
 */
public class b0_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public b0_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.flip(activity, activity.getSelectedTextEntity());
    }
}
