/*
 * AdLoader listener that keeps whatever ad arrives in the editor's pendingAdThree. It also stores
 * the ad in a typed field picked by its class.
 */
package s4;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import ads.AdLoader;

/**
 * Keeps the interstitial that removes the watermark once the ad network delivered it.
 */
public class WatermarkAdLoadListener implements AdLoader.Listener {

    private final CustomBannerActivity activity;

    public WatermarkAdLoadListener(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object ad) {
        activity.pendingAdThree = ad;
        // A Facebook InterstitialAd goes to interstitialAdThree. Any other object is cast to the
        // Google Mobile Ads InterstitialAd, so the loader must deliver one of these two types.
        if (ad instanceof com.facebook.ads.InterstitialAd) {
            activity.interstitialAdThree = (com.facebook.ads.InterstitialAd) ad;
        } else {
            activity.adLoaderThree = (com.google.android.gms.ads.InterstitialAd) ad;
        }
    }
}
