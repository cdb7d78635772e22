/*
 * Ad load callback that stores the delivered ad on the editor activity twice: once as a plain
 * object and once in the field typed for its ad network.
 */
package s4;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import ads.AdLoader;

/**
 * Keeps the interstitial before a share once the ad network delivered it.
 */
public class ShareAdLoadListener implements AdLoader.Listener {

    private final CustomBannerActivity activity;

    public ShareAdLoadListener(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object ad) {
        activity.pendingAdOne = ad;
        // Anything that is not a Facebook interstitial is cast to the Google interstitial type.
        if (ad instanceof com.facebook.ads.InterstitialAd) {
            activity.interstitialAdOne = (com.facebook.ads.InterstitialAd) ad;
        } else {
            activity.adLoaderOne = (com.google.android.gms.ads.InterstitialAd) ad;
        }
    }
}
