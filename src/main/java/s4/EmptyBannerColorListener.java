/*
 * Starts PickColorActivity through the editor's colorPickLauncher. The chosen colour therefore
 * returns to the callback that launcher was registered with, not to this listener.
 */
package s4;

import android.content.Intent;
import android.view.View;

import com.solletor.banner.pickimage.PickColorActivity;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The empty banner's Colour: opens the colour picker for the background.
 */
public class EmptyBannerColorListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public EmptyBannerColorListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorPickLauncher.launch(new Intent(activity, PickColorActivity.class));
    }
}
