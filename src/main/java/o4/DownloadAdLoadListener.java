/*
 * Stores a delivered ad in CustomBannerActivity: always in pendingAdTwo, and also in
 * interstitialAdTwo or adLoaderTwo depending on its class.
 */
package o4;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import ads.AdLoader;

/**
 * Keeps the interstitial before a download once the ad network delivered it.
 */
public class DownloadAdLoadListener implements AdLoader.Listener {

    private final CustomBannerActivity activity;

    public DownloadAdLoadListener(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object ad) {
        activity.pendingAdTwo = ad;
        // Facebook Audience Network ads go to interstitialAdTwo, and everything else is cast to
        // the AdMob InterstitialAd; a null ad passes that cast and sets adLoaderTwo to null.
        if (ad instanceof com.facebook.ads.InterstitialAd) {
            activity.interstitialAdTwo = (com.facebook.ads.InterstitialAd) ad;
        } else {
            activity.adLoaderTwo = (com.google.android.gms.ads.InterstitialAd) ad;
        }
    }
}
