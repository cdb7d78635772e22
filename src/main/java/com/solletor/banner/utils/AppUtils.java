/*
 * Keeps one static flag that any code may read or change at run time.
 */
package com.solletor.banner.utils;

/**
 * App-wide switches.
 */
public final class AppUtils {

    /**
     * Whether screens show an interstitial where they offer one (the saved-banner grid on a tap).
     */
    public static boolean isShowAds = true;

    private AppUtils() {
    }
}
