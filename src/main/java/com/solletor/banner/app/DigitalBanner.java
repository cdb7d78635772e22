/*
 * Sets up process-wide services when the application starts. onCreate first records the
 * application as the shared instance, then installs a default bold font for inflated views, starts
 * the two ad SDKs and creates one on-disk media cache, which stays in a static field for the life
 * of the process. The class also hands WorkManager its configuration and exposes values read
 * through native methods, along with the device's Android ID. Both of these go through the stored
 * instance, so they work only after onCreate has run.
 */
package com.solletor.banner.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;

import com.solletor.banner.R;
import com.solletor.banner.admanager.AppOpenManager;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.gms.ads.MobileAds;

import androidx.work.Configuration;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.ArrayList;
import java.util.List;

public class DigitalBanner extends Application implements Configuration.Provider {

    public static Integer counter;
    /**
     * Single media cache shared across the process. It is created in onCreate only while still
     * null, because ExoPlayer allows just one SimpleCache on a directory at a time.
     */
    public static SimpleCache cache;
    /**
     * Set at the start of onCreate and null before that, so any static helper that goes through
     * getInstance must not run earlier.
     */
    public static DigitalBanner instance;

    static {
        // Runs at class initialization, before onCreate, so the native library is loaded before
        // getApiKey or getBaseUrl can be called.
        System.loadLibrary("api_keys");
    }


    public static synchronized DigitalBanner getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the font, SDK and cache set-up, so getInstance already returns this
        // application while they run.
        instance = this;

        // default font interceptor for inflated views
        List interceptors = new ArrayList<>();
        interceptors.add(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Montserrat-Bold.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.Builder viewPump = ViewPump.builder();
        // The list holds raw objects, so each entry is cast back to Interceptor; any entry of
        // another type would fail here with a ClassCastException.
        for (Object interceptor : interceptors) viewPump.addInterceptor((Interceptor) interceptor);
        // Must run before any view is inflated, or the default font is not applied to it.
        ViewPump.init(viewPump.build());

        // Mobile Ads SDK initialization
        MobileAds.initialize(this, initializationStatus -> { });


        // Initialize the Audience Network SDK
        if (!AudienceNetworkAds.isInitialized(this)) {
            // Guarded by isInitialized so that initialization is started at most once; the result
            // is delivered to AdInitListener.
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(new AdInitListener())
                    .initialize();
        }


        new AppOpenManager(this);

        // Least-recently-used entries are evicted once the cache grows past 90 MiB, that is 90 ×
        // 1024 × 1024 = 94,371,840 bytes.
        LeastRecentlyUsedCacheEvictor databaseCacheSize = new LeastRecentlyUsedCacheEvictor(90L * 1024 * 1024);

        // Holds the cache's index database and is passed to SimpleCache together with the evictor.
        StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(getApplicationContext());
        // The static field outlives this call, and the guard keeps a single SimpleCache on
        // getCacheDir().
        if (cache == null) {
            cache = new SimpleCache(
                    getCacheDir(),
                    databaseCacheSize,
                    databaseProvider);
        }
    }

    /**
     * WorkManager starts on demand with this configuration (there is no manifest merger to add
     * its start-up provider), so the pre-caching worker runs when DigitalVideoActivity enqueues it.
     * WorkManager schedules work only in the app's default process, named here as on a device (the
     * package name).
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    native public static String getApiKey();

    native public static String getBaseUrl();

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Reads Settings.Secure.ANDROID_ID through the application's content resolver. getInstance
        // returns null before onCreate, so calling this earlier throws.
        return Settings.Secure.getString(DigitalBanner.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static class AdInitListener implements AudienceNetworkAds.InitListener {
        @Override
        public void onInitialized(AudienceNetworkAds.InitResult result) {
            result.getMessage();
        }
    }

}
