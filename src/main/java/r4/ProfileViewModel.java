package r4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.solletor.banner.database.DigitalBannerRoom;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k4.FooterContent;

/** Writes the business profiles and their editor rows to the database. */
public class ProfileViewModel extends AndroidViewModel {

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final DigitalBannerRoom database;

    public ProfileViewModel(Application application) {
        super(application);
        database = DigitalBannerRoom.getDatabase(application);
    }

    /** Stored at once, so rows that refer to the profile can follow it. */
    public void insertProfile(FooterContent profile) {
        database.getBannerDao().insert(profile);
    }
}
