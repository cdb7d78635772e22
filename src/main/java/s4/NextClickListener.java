/*
 * Click handler that forwards the click, with its view, to the activity's next-step method, so
 * this button and the Next row run the same code.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CreateWishImageActivity;

/**
 * The wish image's Next button: goes on to the wish text, as the Next row does.
 */
public class NextClickListener implements View.OnClickListener {

    private final CreateWishImageActivity activity;

    public NextClickListener(CreateWishImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextStep(view);
    }
}
