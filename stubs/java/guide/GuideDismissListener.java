/*
 * Stand-in for the tutorial's listener on its guide view (part of the guide-view code that no
 * registry serves, see n3.f_2): when the name guide is dismissed, the tutorial moves on to the
 * phone field, whose focus listener shows the next guide.
 */
package guide;

import android.app.Activity;
import android.view.View;

import com.solletor.banner.R;

import n3.f_2;

public class GuideDismissListener implements f_2.GuideListener {

    private final Activity activity;

    public GuideDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(View view) {
        View phone = activity.findViewById(R.id.text_phone);
        if (phone != null && phone != view) {
            phone.setFocusableInTouchMode(true);
            phone.requestFocus();
        }
    }
}
