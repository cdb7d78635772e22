/*
 * Retry handler that reruns the connectivity check by calling the receiver's onReceive directly
 * with a synthetic CONNECTIVITY_ACTION intent; no broadcast is sent.
 */
package handlers;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.solletor.banner.receiver.BannerConnectivityReceiver;
import com.solletor.banner.ui.activity.BannerCategoryActivity;

/**
 * Retry on the category screen's no-internet panel: checks the connection again (the panel hides
 * when it is back) and loads the categories again.
 */
public class RetryClickListener implements View.OnClickListener {

    private final BannerCategoryActivity activity;

    /**
     * The screen builds it only with 0.
     */
    public RetryClickListener(BannerCategoryActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new BannerConnectivityReceiver().onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // setRefreshing(true) does not fire the refresh listener, so the spinner is turned on here
        // and the load is started explicitly.
        activity.swipeRefresh.setRefreshing(true);
        activity.viewModel.loadCategories();
    }
}
