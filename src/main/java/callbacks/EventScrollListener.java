/*
 * Pages an event list. On each load-more signal it raises the screen's page and reloads the same
 * source: eventName, or CATEGORY_LIST when none is set.
 */
package callbacks;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.ui.activity.SeeAllEventActivity;

import utils.EndlessScrollListener;

/**
 * Near the end of an event list, loads its next page while there is one.
 */
public class EventScrollListener extends EndlessScrollListener {

    private final SeeAllEventActivity activity;

    public EventScrollListener(SeeAllEventActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // No request is made once page equals lastPage. The counter is raised before the call, so
        // loadEvents receives the new page.
        if (activity.page < activity.lastPage) {
            activity.page++;
            activity.loadEvents(activity.eventName != null ? activity.eventName : "CATEGORY_LIST", activity.page);
        }
    }
}
