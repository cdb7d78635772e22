/*
 * Click handler that calls EditorActions.openTab with the editor's fontLayout, its fontSheet and
 * the text_font_color tab id. It reads both fields at click time, so they only need to exist once
 * the card is tapped.
 */
package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The text card's Colour: opens the font sheet on its colour picker.
 */
public class TextCardColorListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public TextCardColorListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.openTab(activity.fontLayout, activity.fontSheet, R.id.text_font_color);
    }
}
