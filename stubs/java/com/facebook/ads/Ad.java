// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (audience-network-sdk): the ad
// that a listener is told about. Nothing calls a member of it.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares loadAd and destroy.
 */
public interface Ad {
}
