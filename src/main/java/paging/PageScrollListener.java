/*
 * Requests further pages of a category from TeaserCategoryActivity as the grid scrolls. The base
 * scroll listener calls onLoadMore near the list's end, and this listener forwards that to the
 * activity.
 */
package paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.ui.activity.video.TeaserCategoryActivity;

import utils.EndlessScrollListener;

/**
 * Near the end of TeaserCategoryActivity's grid, asks for the category's next page while there
 * is one.
 */
public class PageScrollListener extends EndlessScrollListener {

    private final TeaserCategoryActivity activity;

    public PageScrollListener(TeaserCategoryActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Reads currentPage and lastPage straight off the activity, so loadVideos has to keep them
        // current. With currentPage 3 and lastPage 3, no further page is requested.
        if (activity.currentPage < activity.lastPage) {
            activity.loadVideos(activity.categoryId, activity.currentPage + 1);
        }
    }
}
