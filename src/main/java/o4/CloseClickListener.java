/*
 * Finishes PickColorActivity on click without calling setResult, so the caller gets
 * RESULT_CANCELED and no BG_COLOR unless a result was set earlier.
 */
package o4;

import android.view.View;

import com.solletor.banner.pickimage.PickColorActivity;

/**
 * The colour screen's close button: leaves without a colour.
 */
public class CloseClickListener implements View.OnClickListener {

    private final PickColorActivity activity;

    public CloseClickListener(PickColorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
