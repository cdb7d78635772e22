/*
 * Drives SeeAllEventActivity against StandInServer's data: paging through the wishes, opening a
 * wish's details by tap and through the search dialog, the drawer's contact item, and the empty
 * view for an event with no entries. waitFor runs the main looper until the replies have filled
 * the list.
 */
package com.solletor.banner.categories;

import static com.solletor.banner.categories.Screens.find;
import static com.solletor.banner.categories.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CategoryDetailActivity;
import com.solletor.banner.ui.activity.ContactUsActivity;
import com.solletor.banner.ui.activity.SeeAllEventActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SeeAllEventActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * setup() takes the activity through create, start and resume, so the first page request has
     * already been sent on return.
     */
    private static ActivityController<SeeAllEventActivity> open(String eventName) {
        return Robolectric.buildActivity(SeeAllEventActivity.class, new Intent().putExtra("EVENT_NAME", eventName)).setup();
    }

    @Test
    public void pagesTheWishesOpensSearchesAndShowsTheEmptyView() throws Exception {
        ActivityController<SeeAllEventActivity> controller = open("EVENT_WISHES");
        SeeAllEventActivity activity = controller.get();
        // page 1: 10 wishes and an ad slot; scrolling to its end brings page 2 (2 more)
        waitFor(() -> activity.categoryDataList.size() == 11);
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());
        // Position 10 is the last item of the first page (10 wishes plus the ad slot at 11 items).
        // Reaching it requests page 2, and 11 + 2 gives 13.
        activity.recyclerView.scrollToPosition(10);
        waitFor(() -> activity.categoryDataList.size() == 13);
        assertEquals(13, activity.adapter.getItemCount());

        // a tap opens that wish category's details, as wishes
        activity.recyclerView.scrollToPosition(0);
        // After scrolling back, position 1 has no view holder until a layout frame runs, so the
        // test waits for one before tapping.
        waitFor(() -> activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only a
        // newer start.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9, detail.getIntExtra("CATEGORY_ID", 0));
        assertEquals("Anniversary Wishes", detail.getStringExtra("CATEGORY_NAME"));
        assertTrue(detail.getBooleanExtra("IS_WISHES", false));

        // search lists the grid's names (no ad slots) and a pick opens that one
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.nav_search));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        // 12 is the 13 list entries minus the single ad slot.
        assertEquals(12, list.getAdapter().getCount());
        // Filtering on "well" moves "Get Well Soon" to position 0 of the filtered list, so
        // clicking item 0 picks it.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("well");
        shadowOf(list).performItemClick(0);
        assertEquals("Get Well Soon", shadowOf(activity).getNextStartedActivity().getStringExtra("CATEGORY_NAME"));

        // the drawer's items open ContactUsActivity
        activity.navigationView.getMenu().performIdentifierAction(R.id.menu_contact_us, 0);
        assertEquals(ContactUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();

        // the server has no festival today: the empty view shows instead of the grid
        ActivityController<SeeAllEventActivity> today = open("EVENT_TODAY");
        waitFor(() -> today.get().binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, today.get().recyclerView.getVisibility());
        today.pause().stop().destroy();
    }
}
