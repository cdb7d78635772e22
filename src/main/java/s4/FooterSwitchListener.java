/*
 * Ties the footer switch to the banner's footer pager and to a label that names the switch's
 * state.
 */
package s4;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The footer switch: shows or hides the footer on the banner (and in what is exported).
 */
public class FooterSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final CustomBannerActivity activity;
    private final TextView label;

    public FooterSwitchListener(CustomBannerActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // INVISIBLE, not GONE, keeps the pager's space in the layout, so the banner does not
        // reflow when the footer is hidden.
        activity.mainPager.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        label.setText(checked ? R.string.editor_footer_on : R.string.editor_footer_off);
    }
}
