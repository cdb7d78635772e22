/*
 * Presses each button of the home screen in turn and checks which activity it starts and with
 * which EVENT_NAME extra. The six event lists and the category list all open SeeAllEventActivity
 * and differ only in that extra.
 */
package com.solletor.banner.launch;

import static com.solletor.banner.launch.ProfileActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solletor.banner.ui.activity.BannerActivity;
import com.solletor.banner.ui.activity.BannerCategoryActivity;
import com.solletor.banner.ui.activity.BusinessProfileActivity;
import com.solletor.banner.ui.activity.CustomBannerActivity;
import com.solletor.banner.ui.activity.DigitalListActivity;
import com.solletor.banner.ui.activity.DownloadActivity;
import com.solletor.banner.ui.activity.SeeAllEventActivity;
import com.solletor.banner.ui.activity.video.DigitalVideoActivity;
import com.solletor.banner.ui.activity.video.TeaserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachHomeButtonStartsItsScreen() throws Exception {
        StandInServer.start();
        BannerActivity home = Robolectric.buildActivity(BannerActivity.class).setup().get();
        // Each row holds the button, the activity class it must start, and the EVENT_NAME it must
        // carry, where null means no such extra.
        Object[][] buttons = {
                {home.binding.buttonCategories, BannerCategoryActivity.class, null},
                {home.binding.buttonToday, SeeAllEventActivity.class, "EVENT_TODAY"},
                {home.binding.buttonQuotes, SeeAllEventActivity.class, "EVENT_QUOTES"},
                {home.binding.buttonWishes, SeeAllEventActivity.class, "EVENT_WISHES"},
                {home.binding.buttonWeekly, SeeAllEventActivity.class, "EVENT_WEEKLY"},
                {home.binding.buttonMonthly, SeeAllEventActivity.class, "EVENT_MONTHLY"},
                {home.binding.buttonGreetings, SeeAllEventActivity.class, "EVENT_GREETINGS"},
                {home.binding.buttonAllCategories, SeeAllEventActivity.class, "CATEGORY_LIST"},
                {home.binding.buttonCustomBanner, CustomBannerActivity.class, null},
                {home.binding.buttonBusinessProfile, BusinessProfileActivity.class, null},
                {home.binding.buttonTeasers, TeaserActivity.class, null},
                {home.binding.buttonVideos, DigitalVideoActivity.class, null},
                {home.binding.buttonDownloads, DownloadActivity.class, null},
                {home.binding.buttonStatuses, DigitalListActivity.class, null},
        };
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            // peek leaves the intent queued, and the next line consumes it. Consuming every intent
            // keeps a later button from being credited with an earlier start.
            waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // getStringExtra returns null when the extra is absent, so a null row checks that none
            // was sent.
            assertEquals(button[2], started.getStringExtra("EVENT_NAME"));
        }
    }
}
