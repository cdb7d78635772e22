/*
 * Ties the accept button's enabled state to the agree checkbox. Each change sets the state
 * directly, so unticking the box disables the button again.
 */
package callbacks;

import android.widget.CompoundButton;

import com.solletor.banner.ui.activity.TermsAndConditionsActivity;

/** Accept is enabled only while the agree box is ticked. */
public class DisclaimerCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final TermsAndConditionsActivity activity;

    public DisclaimerCheckListener(TermsAndConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.binding.acceptButton.setEnabled(isChecked);
    }
}
