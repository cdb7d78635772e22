/*
 * Retries the current event-list request without changing the page: the screen's eventName, or
 * CATEGORY_LIST when it has none, at the page it is on.
 */
package callbacks;

import android.view.View;

import com.solletor.banner.ui.activity.SeeAllEventActivity;

/**
 * A tap on an event list's empty view asks the server for the list again.
 */
public class EmptyViewClickListener implements View.OnClickListener {

    private final SeeAllEventActivity activity;

    /**
     * The screen builds it only with 1.
     */
    public EmptyViewClickListener(SeeAllEventActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadEvents(activity.eventName != null ? activity.eventName : "CATEGORY_LIST", activity.page);
    }
}
