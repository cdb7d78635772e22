/*
 * Connects the Text button to the editor. Each tap calls addDefaultTextEntity, so every tap adds
 * another text.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Text button: puts a new text on the banner.
 */
public class AddTextButtonListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public AddTextButtonListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addDefaultTextEntity();
    }
}
