/*
 * Scroll listener that keeps a page counter, the last item count seen and a loading flag. Each
 * scroll checks, in order, for a shrink, for an arrived page and for a near end. The subclass's
 * onLoadMore does the fetching.
 */
package utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls within {@link #VISIBLE_THRESHOLD} items of the end
 * of the list. It asks once per page: the next request waits until the list has grown. A list
 * that shrinks (a new search) starts again at page 0.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    /**
     * Starts true, so nothing is requested until the first page has arrived and the count has
     * risen above 0.
     */
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (total < previousTotal) {
            currentPage = 0;
            previousTotal = total;
            // After a shrink to zero the listener waits for the new first page. After a shrink to
            // a non-empty list it may ask for page 1 at once.
            loading = total == 0;
        }
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        // With 20 items and position 15 last visible, 15 + 5 >= 20 asks for page 1. No further
        // request follows until the count passes 20.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, total, view);
        }
    }

    /**
     * Load page (1 for the first request after the list's first page) and append it.
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
