/*
 * Starts CustomBannerActivity from the fragment when the add button is clicked; no extras are
 * passed along.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;
import com.solletor.banner.ui.fragment.ImageFragment;

/**
 * The add button on a category's banners: opens the custom banner editor (CustomBannerActivity)
 * on a blank banner.
 */
public class FabClickListener implements View.OnClickListener {

    private final ImageFragment fragment;

    /**
     * The fragment builds it only with 5.
     */
    public FabClickListener(ImageFragment fragment, int action) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws IllegalStateException if the fragment is no longer attached, so
        // the click must arrive while the fragment is attached.
        fragment.startActivity(new Intent(fragment.requireContext(), CustomBannerActivity.class));
    }
}
