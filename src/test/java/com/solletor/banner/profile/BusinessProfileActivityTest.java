/*
 * Tests the business profile list, which merges profiles stored in Room with those the server
 * holds for this device; each row's menu can select, edit or delete. storeProfiles() resets both
 * sides before every test. It removes every server profile for the device, adds two, and keeps
 * only the first in Room as the selected one, so the list has one shared entry and one server-only
 * entry. Row options are reached through option(), which lays out the list, opens the row's popup
 * and taps an item. waitFor polls until background loads settle.
 */
package com.solletor.banner.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.network.RetrofitInterFace;
import com.solletor.banner.ui.activity.BusinessProfileActivity;
import com.solletor.banner.ui.activity.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import dao.ProfileDao;
import k4.FooterContent;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessProfileActivityTest {

    private ProfileDao dao;
    /**
     * shop is the first server profile, also stored locally and selected; studio is the second,
     * held only on the server.
     */
    private FooterContent shop, studio;

    @Before
    public void storeProfiles() throws Exception {
        StandInServer.start();
        RetrofitInterFace api = RetrofitClients.getApi();
        String key = DigitalBanner.getApiKey(), device = DigitalBanner.getAndroidId();
        // Removes every profile the server holds for this device so earlier tests leave none
        // behind.
        for (FooterContent stale : api.getBusinessInfo(key, device).execute().body().getProfileEntity()) {
            api.removeProfile(key, stale.id + "", device).execute();
        }
        api.addBusinessInfo(key, "Ravi", "Ravi Prints", "2", null, "4 Hill Road", "ravi.example",
                "91234 56789", "ravi@example.com", device, null).execute();
        // The second add returns the device's whole list. The test takes index 0 as the profile
        // added first and index 1 as the one added second.
        List<FooterContent> remote = api.addBusinessInfo(key, "Mira", "Mira Studio", "3", null, "9 Lake View",
                "mira.example", "99887 76655", "mira@example.com", device, null).execute().body().getProfileEntity();
        shop = remote.get(0);
        studio = remote.get(1);
        // the phone has the first one, selected; the second was made on another phone
        dao = DigitalBannerRoom.getDatabase(RuntimeEnvironment.getApplication()).getProfileDao();
        // Clears Room so shop ends up the only stored profile.
        for (FooterContent stale : dao.getAll()) {
            dao.delete(stale.id);
        }
        shop.selected = 1;
        dao.insert(shop);
    }

    @Test
    public void listsStoredAndServerProfilesSelectsAndDeletes() throws Exception {
        BusinessProfileActivity activity = Robolectric.buildActivity(BusinessProfileActivity.class).setup().get();
        // 2 rows, not 3: shop is both stored and on the server, yet it shows once.
        waitFor(() -> activity.profiles.size() == 2);
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());
        // the stored profile keeps its selection; the one from the server comes in unselected
        assertEquals(1, activity.profiles.get(0).selected);
        assertEquals(0, activity.profiles.get(1).selected);

        // Selecting the server-only row makes studio the selected profile in Room and moves the
        // flag in the list from row 0 to row 1.
        option(activity, 1, R.id.option_select);
        assertEquals(studio.id, dao.getSelectedProfile().id);
        assertEquals(1, activity.profiles.get(1).selected);
        assertEquals(0, activity.profiles.get(0).selected);

        // Deleting row 0 removes shop from both Room and the server, leaving studio alone on each.
        option(activity, 0, R.id.option_delete);
        waitFor(() -> activity.profiles.size() == 1);
        assertEquals(studio.id, dao.getAll().get(0).id);
        List<FooterContent> remote = RetrofitClients.getApi()
                .getBusinessInfo(DigitalBanner.getApiKey(), DigitalBanner.getAndroidId()).execute().body().getProfileEntity();
        assertEquals(1, remote.size());
        assertEquals(studio.id, remote.get(0).id);
    }

    @Test
    public void profileTheServerDoesNotKnowIsNotDeleted() throws Exception {
        // A stored profile with an id the server never issued.
        FooterContent local = new FooterContent();
        local.id = 9999;
        local.name = "Offline";
        dao.insert(local);
        BusinessProfileActivity activity = Robolectric.buildActivity(BusinessProfileActivity.class).setup().get();
        waitFor(() -> activity.profiles.size() == 3);

        // The delete ends with the loading view hidden, and afterwards Room and the list both
        // still hold 3 profiles.
        option(activity, 2, R.id.option_delete);
        waitFor(() -> activity.binding.loadingView.getVisibility() == View.GONE);

        assertEquals(3, dao.getAll().size());
        assertEquals(3, activity.profiles.size());
    }

    @Test
    public void createAndEditOpenTheProfileForm() throws Exception {
        BusinessProfileActivity activity = Robolectric.buildActivity(BusinessProfileActivity.class).setup().get();
        waitFor(() -> activity.profiles.size() == 2);

        // Create opens the form with IS_NEW and UPDATE set.
        activity.binding.buttonCreateProfile.performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("IS_NEW", false));
        assertTrue(create.getBooleanExtra("UPDATE", false));

        // Edit sends UPDATE and the row's profile as JSON under PROFILE; row 1 holds studio.
        option(activity, 1, R.id.option_edit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("UPDATE", false));
        assertEquals("Mira Studio", new Gson().fromJson(edit.getStringExtra("PROFILE"), FooterContent.class).tagline);
    }

    @Test
    public void typeOneProfileCanOnlyBeSelected() throws Exception {
        // Re-inserting shop with type 1 still gives 2 rows, so this insert replaces the stored
        // copy instead of adding one.
        shop.type = 1;
        dao.insert(shop);
        BusinessProfileActivity activity = Robolectric.buildActivity(BusinessProfileActivity.class).setup().get();
        waitFor(() -> activity.profiles.size() == 2);

        // For a type 1 row, the popup keeps Select visible and makes Edit and Delete invisible
        // rather than gone.
        row(activity, 0).findViewById(R.id.option_button).performClick();
        View options = activity.optionsPopup.getContentView();
        assertEquals(View.VISIBLE, options.findViewById(R.id.option_select).getVisibility());
        assertEquals(View.INVISIBLE, options.findViewById(R.id.option_edit).getVisibility());
        assertEquals(View.INVISIBLE, options.findViewById(R.id.option_delete).getVisibility());
    }

    /** Opens the row's options and taps one. */
    private static void option(BusinessProfileActivity activity, int position, int option) {
        // The popup has to be opened first; optionsPopup then holds the menu for the row just
        // tapped.
        row(activity, position).findViewById(R.id.option_button).performClick();
        activity.optionsPopup.getContentView().findViewById(option).performClick();
    }

    private static View row(BusinessProfileActivity activity, int position) {
        // Measuring and laying out the list at 1080 by 1920 binds its view holders so the row can
        // be found.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Unlike ProfileActivityTest.waitFor, idle() runs only tasks already due and doesn't move the
     * looper clock. The 50 ms sleeps give background work real time, up to about 5 s in all before
     * the final assert.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
