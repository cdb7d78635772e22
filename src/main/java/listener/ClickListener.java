/*
 * Click handler that starts CustomBannerActivity from the video fragment with no extras.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;
import com.solletor.banner.ui.fragment.VideoFragment;

/**
 * The add button on a category's videos: opens the custom banner editor (CustomBannerActivity)
 * on a blank banner.
 */
public class ClickListener implements View.OnClickListener {

    private final VideoFragment fragment;

    /**
     * The fragment builds it only with 3.
     */
    public ClickListener(VideoFragment fragment, int action) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws if the fragment is no longer attached, so the click must arrive
        // while it is on screen.
        fragment.startActivity(new Intent(fragment.requireContext(), CustomBannerActivity.class));
    }
}
