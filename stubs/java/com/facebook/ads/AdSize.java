// Stand-in for Facebook Audience Network's com.facebook.ads.AdSize: a banner's size.
package com.facebook.ads;

/**
 * The SDK's AdSize has more sizes than this one.
 */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
