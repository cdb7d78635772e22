/*
 * Keeps the Application passed in and has no other members, so creating one registers no callbacks
 * and starts no work.
 */
package com.solletor.banner.admanager;

import android.app.Application;

/**
 * Stand-in for the app's app-open ad manager (AdMob app-open ads). Ads are not served on this host and the
 * app names no app-open ad unit, so it loads and shows nothing: the app goes on as it does when no ad is
 * available.
 */
public class AppOpenManager {

    private final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }
}
