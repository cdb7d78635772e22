/*
 * Checks that the category list, category detail and see-all event screens each show their
 * no-internet panel and hide their content when a connectivity broadcast reports no network, and
 * undo that when the network returns. network() changes the shadow ConnectivityManager's
 * capabilities, sends CONNECTIVITY_ACTION and drains the main looper, so the receiver has run
 * before anything is asserted. The second test counts registered BannerConnectivityReceiver
 * instances on the application to check that a screen holds exactly one while resumed and none
 * once paused.
 */
package com.solletor.banner.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.solletor.banner.receiver.BannerConnectivityReceiver;
import com.solletor.banner.ui.activity.BannerCategoryActivity;
import com.solletor.banner.ui.activity.CategoryDetailActivity;
import com.solletor.banner.ui.activity.SeeAllEventActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

/** The connectivity receiver tells the resumed screen when the network goes and comes back. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePanelTest {

    /**
     * Runs once for the class, before any screen is built, because the screens ask StandInServer
     * for their data during setup.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * The order is required: the capabilities change before the broadcast so the receiver reads
     * the new state, and the idle runs the receiver's work before the caller's assertions.
     */
    private static void network(boolean up) {
        setNetwork(up);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Capabilities with no transport mean offline, and WIFI transport means online. The active
     * network keeps existing in both cases; only its capabilities are replaced.
     */
    private static void setNetwork(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (up) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadow.setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void eachScreensPanelShowsOfflineAndHidesOnline() {
        // Extras the detail screen reads: category id 1, named "Business".
        Intent detail = new Intent().putExtra("CATEGORY_ID", 1).putExtra("CATEGORY_NAME", "Business");
        ActivityController<BannerCategoryActivity> categories = Robolectric.buildActivity(BannerCategoryActivity.class).setup();
        check(categories.get(), categories.get().binding.noInternet.container, categories.get().binding.contentLayout);
        // Retry checks again: the network is back, so the panel goes
        network(false);
        // The network comes back with no broadcast, so only the retry click can hide the panel.
        // This shows the button checks the network itself.
        setNetwork(true);
        categories.get().binding.noInternet.retryButton.performClick();
        assertEquals(View.GONE, categories.get().binding.noInternet.container.getVisibility());
        // Each screen is torn down before the next is built, so only one screen's receiver answers
        // the broadcasts in check.
        categories.pause().stop().destroy();

        ActivityController<CategoryDetailActivity> details = Robolectric.buildActivity(CategoryDetailActivity.class, detail).setup();
        check(details.get(), details.get().binding.noInternetLayout.container, details.get().binding.pagerLayout);
        details.pause().stop().destroy();

        ActivityController<SeeAllEventActivity> events = Robolectric.buildActivity(SeeAllEventActivity.class,
                new Intent().putExtra("EVENT_NAME", "EVENT_QUOTES")).setup();
        check(events.get(), events.get().binding.noInternetView.container, events.get().binding.contentLayout);
        events.pause().stop().destroy();
    }

    @Test
    public void eachScreenHoldsOneReceiverOnlyWhileResumed() {
        holdsOneWhileResumed(Robolectric.buildActivity(BannerCategoryActivity.class).setup());
        holdsOneWhileResumed(Robolectric.buildActivity(CategoryDetailActivity.class,
                new Intent().putExtra("CATEGORY_ID", 1).putExtra("CATEGORY_NAME", "Business")).setup());
        holdsOneWhileResumed(Robolectric.buildActivity(SeeAllEventActivity.class,
                new Intent().putExtra("EVENT_NAME", "EVENT_QUOTES")).setup());
    }

    /**
     * A screen that registers on every resume but never unregisters on pause would count 2 after
     * this pause and resume, so this order catches a missed unregister.
     */
    private static void holdsOneWhileResumed(ActivityController<? extends Activity> screen) {
        // back from another screen, as from a category's details
        screen.pause().resume();
        assertEquals(1, receivers());
        screen.pause();
        assertEquals(0, receivers());
        assertNull(BannerConnectivityReceiver.networkListener);
        screen.stop().destroy();
    }

    /**
     * Counts only BannerConnectivityReceiver entries among all receivers registered on the
     * application.
     */
    private static long receivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof BannerConnectivityReceiver).count();
    }

    /**
     * The panel starts hidden because the default network is up. The screen's class name in the
     * message shows which screen failed.
     */
    private static void check(Activity screen, View panel, View content) {
        assertEquals(View.GONE, panel.getVisibility());
        network(false);
        assertEquals(screen.getClass().getSimpleName(), View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        network(true);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
