package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Style button: shows or hides the card with the text style tools.
 */
public class x1_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public x1_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.toggle(activity, activity.bottomToolCard);
    }
}
