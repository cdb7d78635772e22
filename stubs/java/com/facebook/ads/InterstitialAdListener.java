// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdListener: an
// interstitial's load results and its closing.
package com.facebook.ads;

/**
 * The SDK's interstitial listener also has onInterstitialDisplayed.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDismissed(Ad ad);
}
