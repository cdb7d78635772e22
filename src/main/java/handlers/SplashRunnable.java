/*
 * Decides the first screen after the splash from one SharedPreferences flag, and ends the splash
 * so Back cannot return to it.
 */
package handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.ui.activity.ProfileActivity;
import com.solletor.banner.ui.activity.SplashScreenActivity;
import com.solletor.banner.ui.activity.TermsAndConditionsActivity;

import k4.FooterContent;

/**
 * Runs once the splash delay is over: until the terms are accepted it opens the terms screen, then the
 * profile screen, which goes on home when a profile is set up (FooterContent.status). The terms screen's Accept starts the
 * splash for a result, so a splash with a calling activity is the sign that the terms were accepted.
 */
public class SplashRunnable implements Runnable {

    /**
     * Preferences file and key of the terms flag; both are public, and any reader must use the
     * same pair.
     */
    public static final String PREFS = "DIGITAL_BANNER";
    public static final String TERMS_ACCEPTED = "TERMS_ACCEPTED";

    private final SplashScreenActivity activity;

    public SplashRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (activity.getCallingActivity() != null) {
            // apply writes to disk later but updates the in-memory preferences at once, so the
            // getBoolean below already sees true.
            preferences.edit().putBoolean(TERMS_ACCEPTED, true).apply();
        }
        if (preferences.getBoolean(TERMS_ACCEPTED, false)) {
            // Example: no selected profile gives status 0, any selected one gives 1; the profile
            // screen is opened with NEW_PROFILE in both cases.
            FooterContent.status = DigitalBannerRoom.getDatabase(activity).getProfileDao().getSelectedProfile() == null ? 0 : 1;
            activity.startActivity(new Intent(activity, ProfileActivity.class).putExtra("NEW_PROFILE", true));
        } else {
            activity.startActivity(new Intent(activity, TermsAndConditionsActivity.class));
        }
        activity.finish();
    }
}
