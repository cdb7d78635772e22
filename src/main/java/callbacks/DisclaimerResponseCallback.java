/*
 * Fills the terms screen's disclaimer text from a successful response and shows a short toast for
 * any failure.
 */
package callbacks;

import android.widget.Toast;

import com.solletor.banner.model.MobileDisclaimer;
import com.solletor.banner.ui.activity.TermsAndConditionsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the server's disclaimer text on the terms screen. */
public class DisclaimerResponseCallback implements Callback<MobileDisclaimer> {

    private final TermsAndConditionsActivity activity;

    public DisclaimerResponseCallback(TermsAndConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MobileDisclaimer> call, Response<MobileDisclaimer> response) {
        // An HTTP error or an empty body is routed to onFailure with the status message, so the
        // user sees the same toast as for a network error.
        if (response.isSuccessful() && response.body() != null) {
            activity.binding.disclaimerText.setText(response.body().getMobileDisclaimer());
        } else {
            onFailure(call, new Exception(response.message()));
        }
    }

    @Override
    public void onFailure(Call<MobileDisclaimer> call, Throwable t) {
        // The throwable is not shown; every failure gives the same fixed message.
        Toast.makeText(activity, "Could not load the terms. Check your connection.", Toast.LENGTH_SHORT).show();
    }
}
