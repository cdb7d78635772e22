/*
 * Focus handler that reuses the tutorial screen's one guide builder: it retargets it at the phone
 * field, sets the phone texts, builds a fresh guide into activity.guide and shows it.
 */
package handlers;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.BannerTutorialsActivity;

/**
 * The tutorial's phone field: when it takes the focus, the kept guide builder shows the guide
 * over it.
 */
public class PhoneFocusListener implements View.OnFocusChangeListener {

    private final BannerTutorialsActivity activity;

    public PhoneFocusListener(BannerTutorialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, and nothing is shown until the screen has set guideBuilder.
        if (hasFocus && activity.guideBuilder != null) {
            activity.guideBuilder.target = view;
            activity.guideBuilder.title = activity.getString(R.string.phone);
            activity.guideBuilder.contentText = activity.getString(R.string.wish_guide_phone);
            activity.guide = activity.guideBuilder.build();
            activity.guide.show();
        }
    }
}
