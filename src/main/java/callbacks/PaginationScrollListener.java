/*
 * Requests the next page of the fragment's category banners when the list is scrolled near its
 * end.
 */
package callbacks;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.ui.fragment.ImageFragment;

import utils.EndlessScrollListener;

/**
 * Near the end of a category's banners, loads the next page while there is one.
 */
public class PaginationScrollListener extends EndlessScrollListener {

    private final ImageFragment fragment;

    public PaginationScrollListener(ImageFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // currentPage is not changed here; page currentPage + 1 is requested. For example, on page
        // 2 of 4 it loads page 3.
        if (fragment.currentPage < fragment.lastPage) {
            fragment.loadBanners(fragment.categoryId, fragment.currentPage + 1);
        }
    }
}
