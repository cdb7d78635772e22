/*
 * Gives profile code one Room database handle and one background writer thread. insertProfile and
 * updateProfile write on the thread that calls them, and the Insert runnables are the tasks handed
 * to executor for background writes. The database is obtained once in the constructor and shared
 * by every call.
 */
package r4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.solletor.banner.database.DigitalBannerRoom;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k4.FooterContent;

/**
 * Writes business profiles and the layers stored with them. The profile row itself is written at
 * once, on the caller's thread, because the rows that refer to it (shown fields, text and logo
 * layers) may follow right away; those layer rows are written on the executor.
 */
public class ProfileViewModel extends AndroidViewModel {

    /**
     * A single worker runs submitted writes one at a time in submission order, so a row queued
     * after another is stored after it. The thread is a daemon, so it does not keep the runtime
     * alive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "profile-writer");
        thread.setDaemon(true);
        return thread;
    });
    public final DigitalBannerRoom database;

    public ProfileViewModel(Application application) {
        super(application);
        database = DigitalBannerRoom.getDatabase(application);
    }

    /** Stores the profile, replacing a stored one with the same id (and the rows that hang on it). */
    public void insertProfile(FooterContent profile) {
        database.getProfileDao().insert(profile);
    }

    /** Changes a stored profile's fields and keeps the rows that hang on it. */
    public void updateProfile(FooterContent profile) {
        // Runs a raw UPDATE through the open helper instead of the DAO. The array's order must
        // match the placeholders: name fills PERSON_NAME, tagline COMPANY_NAME, website WEB_SITE
        // and logo LOGO_NAME, and id picks the row. An id with no stored row changes nothing.
        database.getOpenHelper().getWritableDatabase().execSQL("UPDATE PROFILE SET PERSON_NAME = ?, COMPANY_NAME = ?, "
                        + "PHONE = ?, ADDRESS = ?, EMAIL = ?, WEB_SITE = ?, LOGO_NAME = ? WHERE PROFILE_ID = ?",
                new Object[]{profile.name, profile.tagline, profile.phone, profile.address, profile.email,
                        profile.website, profile.logo, profile.id});
    }
}
