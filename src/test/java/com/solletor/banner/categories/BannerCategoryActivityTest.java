/*
 * Drives BannerCategoryActivity against StandInServer's category data through loading,
 * pull-to-refresh, the drawer, a cell tap and the search dialog. It also checks that
 * Category.loadImage stops retrying against a local server that always answers 404.
 */
package com.solletor.banner.categories;

import static com.solletor.banner.categories.Screens.find;
import static com.solletor.banner.categories.Screens.settle;
import static com.solletor.banner.categories.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solletor.banner.R;
import com.solletor.banner.model.Category;
import com.solletor.banner.ui.activity.BannerCategoryActivity;
import com.solletor.banner.ui.activity.CategoryDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;
import util.DelayedHandler;

@RunWith(RobolectricTestRunner.class)
public class BannerCategoryActivityTest {

    /**
     * One server for the whole class, started before any activity makes a request.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void loadsTheServersCategoriesRefreshesSearchesAndOpensOne() throws Exception {
        ActivityController<BannerCategoryActivity> controller = Robolectric.buildActivity(BannerCategoryActivity.class).setup();
        BannerCategoryActivity activity = controller.get();
        // The load is asynchronous, so the test waits for the four cells the server's list
        // produces.
        waitFor(() -> activity.recyclerView.getChildCount() == 4);
        assertEquals("Business", activity.categories.get(0).getName());
        // The first load ends with the refresh indicator off.
        assertFalse(activity.swipeRefresh.isRefreshing());

        // a swipe down loads them again
        activity.swipeRefresh.setRefreshing(true);
        // After putting the indicator in the state a real swipe would, the activity's listener is
        // read from SwipeRefreshLayout's private mListener field and called. getDeclaredField
        // throws if the library renames that field.
        Field swipe = SwipeRefreshLayout.class.getDeclaredField("mListener");
        swipe.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) swipe.get(activity.swipeRefresh)).onRefresh();
        // The reload is done when the activity turns the indicator off again, and the list still
        // has four entries.
        waitFor(() -> !activity.swipeRefresh.isRefreshing());
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());

        // the drawer opens from the toolbar's home button
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // A RoboMenuItem with the home id acts as the toolbar tap; settle lets the drawer finish
        // opening at the END edge before its state is read.
        settle(activity.drawerLayout);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.END));

        // a tap on a cell opens that category's details under the names they are read by
        activity.recyclerView.getChildAt(1).performClick();
        // The second cell is the second category, so the intent carries id 2 and its name.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("CATEGORY_ID", 0));
        assertEquals("Offers and Sale", detail.getStringExtra("CATEGORY_NAME"));

        // search: typing filters the names, a pick opens that category
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.nav_search));
        // The search item opens a dialog holding a text field above a filtered list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        // "quot" leaves only "Motivational Quotes", so matching ignores case and finds the text
        // anywhere in the name.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("quot");
        assertEquals(1, list.getAdapter().getCount());
        // Picking an entry closes the dialog and opens that category.
        shadowOf(list).performItemClick(0);
        assertFalse(dialog.isShowing());
        assertEquals("Motivational Quotes", shadowOf(activity).getNextStartedActivity().getStringExtra("CATEGORY_NAME"));
        // Runs the activity through pause, stop and destroy so its teardown code is exercised too.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPictureThatNeverLoadsIsTriedAFewTimesOnly() throws Exception {
        // a server that has no pictures, and counts how often it is asked
        AtomicInteger asked = new AtomicInteger();
        // Port 0 binds any free port, which is read back below. Every request is counted and
        // answered 404 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            ImageView cell = new ImageView(RuntimeEnvironment.getApplication());
            cell.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
            Category.loadImage(cell, "http://localhost:" + server.getAddress().getPort() + "/category/missing.png");
            // Sixty rounds of 100 ms looper time and 50 ms real time, about 6 s and 3 s, leave
            // room for every delayed retry and its network reply.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            // One first request plus DelayedHandler.MAX_RETRIES retries, and no more.
            assertEquals(1 + DelayedHandler.MAX_RETRIES, asked.get());
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }
}
