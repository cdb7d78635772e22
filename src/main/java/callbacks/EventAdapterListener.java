/*
 * Passes a cell tap, with its view and position unchanged, to the event screen, so the adapter
 * depends only on the ItemClickListener interface.
 */
package callbacks;

import android.view.View;

import com.solletor.banner.ui.activity.SeeAllEventActivity;

import listener.ItemClickListener;

/**
 * A tap on an event list's cell is handled by the screen (it opens the category's details).
 */
public class EventAdapterListener implements ItemClickListener {

    private final SeeAllEventActivity activity;

    public EventAdapterListener(SeeAllEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.onItemClick(view, position);
    }
}
