/*
 * Pages TeaserActivity's category strip. When the scroll helper asks for more, it raises the
 * activity's page counter and requests that page; CategoryCallback hands the answer to the
 * activity.
 */
package callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.video.TeaserActivity;

import utils.EndlessScrollListener;

/**
 * Near the end of TeaserActivity's category strip, asks for the next page while there is one.
 */
public class CategoryScrollListener extends EndlessScrollListener {

    private final TeaserActivity activity;

    public CategoryScrollListener(TeaserActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Stops once categoryPage reaches totalCategoryPage. For example, with 3 pages, calls made
        // on pages 1 and 2 request pages 2 and 3, and later calls do nothing.
        if (activity.categoryPage < activity.totalCategoryPage) {
            // The counter is raised before the request, so this listener never asks again for a
            // page whose request failed.
            activity.categoryPage++;
            RetrofitClients.getApi().getVideoCategoryList(DigitalBanner.getApiKey(), activity.categoryPage)
                    .enqueue(new CategoryCallback(activity));
        }
    }
}
