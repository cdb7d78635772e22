/*
 * Drives the launch path under Robolectric. The splash screen picks its next screen from two
 * things: whether the terms screen called it, and whether a profile is stored. The terms screen
 * keeps its accept button off until the agree box is ticked, and the profile screen forwards to
 * the banner home once a selected profile exists. Each test starts StandInServer first. The splash
 * helper moves the main looper by hand so the splash's delayed hand-off can be timed. The first
 * test's steps depend on their order, because the stored data and the calling activity change what
 * each later splash run chooses.
 */
package com.solletor.banner.launch;

import static com.solletor.banner.launch.ProfileActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.ui.activity.BannerActivity;
import com.solletor.banner.ui.activity.ProfileActivity;
import com.solletor.banner.ui.activity.SplashScreenActivity;
import com.solletor.banner.ui.activity.TermsAndConditionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import k4.FooterContent;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    /**
     * Builds a splash screen, optionally as if started for a result by caller, and returns the
     * intent it launches. The looper is moved 2500 ms and the screen must still be open, then 200
     * ms more and it must be finishing. That pins the hand-off delay to some point after 2500 ms
     * and no later than 2700 ms.
     */
    private Intent splash(ComponentName caller) {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class);
        // The calling activity has to be set before setup() so the splash already sees it while it
        // is being created.
        if (caller != null) shadowOf(controller.get()).setCallingActivity(caller);
        SplashScreenActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashShowsTheTermsUntilTheyAreAcceptedThenTheProfileWhichGoesHomeOnceOneIsSetUp() {
        // With nothing accepted and no caller, the first launch goes to the terms.
        assertEquals(TermsAndConditionsActivity.class.getName(), splash(null).getComponent().getClassName());

        // A return from the terms counts as acceptance, so the splash now sends the user to the
        // profile form marked as a new profile. The plain launch after it still goes there, so the
        // acceptance outlives that single run.
        Intent next = splash(new ComponentName(RuntimeEnvironment.getApplication(), TermsAndConditionsActivity.class));
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("NEW_PROFILE", false));
        assertEquals(ProfileActivity.class.getName(), splash(null).getComponent().getClassName());

        // A stored profile with selected = 1 is what lets the profile screen skip the form.
        FooterContent profile = new FooterContent();
        profile.name = "Sun Traders";
        profile.selected = 1;
        DigitalBannerRoom.getDatabase(RuntimeEnvironment.getApplication()).getProfileDao().insert(profile);
        next = splash(null);
        // The profile screen gets the splash's intent unchanged. With a selected profile in the
        // database, it starts the banner home and finishes itself at once.
        ProfileActivity profileActivity = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        assertEquals(BannerActivity.class.getName(), shadowOf(profileActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profileActivity.isFinishing());
    }

    @Test
    public void termsShowTheDisclaimerAndAcceptNeedsTheAgreeBox() throws Exception {
        TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        // The disclaimer text can arrive after setup, so the shared waitFor polls until its
        // opening words appear.
        waitFor(() -> activity.binding.disclaimerText.getText().toString().startsWith("Please read these terms"));
        assertFalse(activity.binding.acceptButton.isEnabled());
        activity.binding.agreeCheckBox.setChecked(true);
        assertTrue(activity.binding.acceptButton.isEnabled());
        // Accepting starts the splash for a result with request code 1, which is how the splash
        // later sees the terms screen as its caller.
        activity.binding.acceptButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SplashScreenActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        // Declining shows a dialog instead of leaving the screen.
        activity.binding.declineButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
