/*
 * Click handler that hands the editor and its bottomToolCard to EditorActions.toggle. Every click
 * makes the same call, so the card's current state decides the result.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Style button: shows or hides the card with the text style tools.
 */
public class StyleButtonListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public StyleButtonListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.toggle(activity, activity.bottomToolCard);
    }
}
