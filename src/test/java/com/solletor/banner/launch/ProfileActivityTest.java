/*
 * Exercises the profile form in three cases: a first-run save, an add launched from the profile
 * editor, and prefilling from user info already on the server. A first-run save stores the profile
 * both in Room and on the server under this device's id, then goes home. An add from the editor
 * returns the saved profile as result 1100. Every test starts StandInServer and reads the Android
 * id, under which the tests look up the app's server records. The form loads asynchronously, so
 * each test opens it through start() and polls with waitFor before asserting anything that depends
 * on background work.
 */
package com.solletor.banner.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;

import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.BannerActivity;
import com.solletor.banner.ui.activity.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import k4.FooterContent;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * ANDROID_ID as Robolectric reports it; the first and third tests use it to query and seed the
     * server for this device.
     */
    private String deviceId;

    @Before
    public void setUp() {
        StandInServer.start();
        deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Polls up to 100 times. Each round moves the main looper clock 50 ms and sleeps 50 ms of real
     * time so background threads can progress, about 5 s of each at most. The condition is then
     * asserted, so a timeout fails the test. LaunchFlowTest imports this statically.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private ProfileActivity start() throws InterruptedException {
        return start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("NEW_PROFILE", true));
    }

    /**
     * Builds the form from intent and returns once the save button is enabled, which the tests
     * treat as the form having finished loading.
     */
    private ProfileActivity start(Intent intent) throws InterruptedException {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitFor(() -> activity.saveButton.isEnabled());
        return activity;
    }

    @Test
    public void saveStoresTheProfileOnTheServerAndAsTheSelectedOneThenGoesHome() throws Exception {
        ProfileActivity activity = start();
        // The category list ends with Other, which the editor-add test relies on as its default.
        assertEquals("Other", activity.categoryNames.get(activity.categoryNames.size() - 1));
        activity.nameInput.setText("Sun Traders");
        activity.phoneInput.setText("98765 43210");
        // A touch-up is sent to the spinner before onItemPicked, as a real tap would do. The test
        // then waits for selectedPosition to reach 1 before saving.
        activity.categorySpinner.onTouch(activity.categorySpinner, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        activity.categorySpinner.onItemPicked(activity.categoryNames.get(1), 1);
        waitFor(() -> activity.selectedPosition == 1);
        activity.saveButton.performClick();
        waitFor(() -> activity.isFinishing());

        // After the screen finishes, the selected profile in Room has the typed name, and its type
        // is the id of the category picked at index 1. The server copy is then found by that same
        // id, carrying the typed phone.
        FooterContent stored = DigitalBannerRoom.getDatabase(activity).getProfileDao().getSelectedProfile();
        assertEquals("Sun Traders", stored.name);
        assertEquals(activity.categories.get(1).getId(), stored.type);
        boolean onServer = RetrofitClients.getApi().getBusinessInfo(DigitalBanner.getApiKey(), deviceId).execute().body()
                .getProfileEntity().stream().anyMatch(p -> p.id.equals(stored.id) && "98765 43210".equals(p.phone));
        assertTrue(onServer);
        assertEquals(BannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProfileAddedFromTheEditorGoesBackToItAsResult1100() throws Exception {
        // Together, UPDATE, IS_NEW, NEW_PROFILE and RESULT make the editor's add case. The
        // category defaults to the last entry, Other, and Skip is hidden. Instead of going home,
        // the saved profile is returned as JSON under USER_PROFILE with result code 1100.
        ProfileActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("UPDATE", true).putExtra("IS_NEW", true).putExtra("NEW_PROFILE", true).putExtra("RESULT", true));
        waitFor(() -> activity.selectedPosition == activity.categoryNames.size() - 1);
        assertEquals(View.GONE, activity.skipButton.getVisibility());
        activity.nameInput.setText("Moon Bakery");
        activity.saveButton.performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(1100, shadowOf(activity).getResultCode());
        FooterContent returned = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("USER_PROFILE"), FooterContent.class);
        assertEquals("Moon Bakery", returned.name);
        // With Other picked, the returned type is 0. A positive id shows the profile received one
        // on save.
        assertEquals(Integer.valueOf(0), returned.type);
        assertTrue(returned.id > 0);
    }

    @Test
    public void firstRunFormIsFilledFromTheServersUserInfo() throws Exception {
        // Puts user info for this device on the server before the form opens. The form then fills
        // name, description and address from the first, second and sixth arguments after the key.
        RetrofitClients.getApi().addUserInformation(DigitalBanner.getApiKey(), "Asha", "Asha Prints", "1", "", "12345",
                "Main Road", "asha@example.com", "asha.example.com", deviceId).execute();
        ProfileActivity activity = start();
        waitFor(() -> activity.nameInput.getText().toString().equals("Asha"));
        assertEquals("Asha Prints", activity.descriptionInput.getText().toString());
        assertEquals("Main Road", activity.addressInput.getText().toString());
    }
}
