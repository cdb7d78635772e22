/*
 * Looks the phone field up anew on each dismissal.
 */
package guide;

import android.app.Activity;
import android.view.View;

import com.solletor.banner.R;

import n3.GuideView;

/**
 * The tutorial's listener on its guide view: when the name guide is dismissed, the tutorial moves on
 * to the phone field, whose focus listener shows the next guide.
 */
public class GuideDismissListener implements GuideView.GuideListener {

    private final Activity activity;

    public GuideDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(View view) {
        View phone = activity.findViewById(R.id.text_phone);
        // Nothing to do when the layout has no phone field or the dismissed guide was on it.
        if (phone != null && phone != view) {
            // In touch mode a view takes focus only if it is focusable in touch mode, so this must
            // come before requestFocus.
            phone.setFocusableInTouchMode(true);
            phone.requestFocus();
        }
    }
}
