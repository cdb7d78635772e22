// Stand-in for Facebook Audience Network's com.facebook.ads.AdError: why no ad came. The
// stand-ins only ever answer NO_FILL.
package com.facebook.ads;

/**
 * Unlike the SDK's AdError, this has no error code or message.
 */
public class AdError {

    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
