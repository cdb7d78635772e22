/*
 * Swipe handler that asks the category screen's view model to load categories; this class does not
 * stop the refresh spinner itself.
 */
package handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solletor.banner.ui.activity.BannerCategoryActivity;

/**
 * A swipe down on the category grid loads the categories from the server again.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final BannerCategoryActivity activity;

    public RefreshListener(BannerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.viewModel.loadCategories();
    }
}
