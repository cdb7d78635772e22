/*
 * Checks that EndlessScrollListener calls onLoadMore once per page as the list nears its end, and
 * not again until more items arrive. The RecyclerView uses 100 px rows in a 500 px viewport, so
 * exactly five rows are visible at a time. The adapter reads the mutable count field on every
 * getItemCount, so raising count and notifying the adapter acts like a newly arrived page.
 */
package com.solletor.banner.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import utils.EndlessScrollListener;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {

    /**
     * Kept as a field so the anonymous adapter sees the change to 40 later in the test.
     */
    private int count = 20;

    @Test
    public void asksOncePerPageNearTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        List<Integer> pages = new ArrayList<>();
        list.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(100, 500));
        // The list is measured and laid out before any scrollBy, so there are laid-out rows to
        // scroll across.
        layOut(list);

        // Scrolling 500 px past five 100 px rows puts row 5 at the top.
        list.scrollBy(0, 500);  // rows 5-9 of 20 visible: far from the end
        assertEquals(List.of(), pages);
        list.scrollBy(0, 600);  // rows 11-15: within 5 of the end
        // 1100 px and then 1200 px put rows 11-15 and then 12-16 on screen. Both are near the end,
        // yet the listener records only one request.
        list.scrollBy(0, 100);
        assertEquals(List.of(1), pages);

        // Only after the item count grows does the listener count the next page as 2.
        count = 40;  // the next page arrived
        list.getAdapter().notifyDataSetChanged();
        layOut(list);
        // The offset goes from 1200 to 2600 px, showing rows 26-30 of 40. That leaves ten rows
        // below, too far for a request.
        list.scrollBy(0, 1400);
        assertEquals(List.of(1), pages);
        list.scrollBy(0, 600);  // rows 31-35 of 40
        assertEquals(List.of(1, 2), pages);
    }

    /**
     * Measures with EXACTLY specs and lays out to the same 100x500 bounds as setContentView, so
     * the visible row count stays at five.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);
    }
}
