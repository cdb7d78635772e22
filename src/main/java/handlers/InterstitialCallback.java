/*
 * Receives an ad from AdLoader and stores it on the preview screen by its class: the
 * com.facebook.ads type in interstitialAd, the gms type in admobAd.
 */
package handlers;

import com.solletor.banner.ui.activity.BannerDownloadPreviewActivity;

import ads.AdLoader;

/**
 * Keeps the preview's loaded interstitial in the field of its kind, so the screen can show it
 * before a share and destroy it when it closes.
 */
public class InterstitialCallback implements AdLoader.Listener {

    private final BannerDownloadPreviewActivity activity;

    public InterstitialCallback(BannerDownloadPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object ad) {
        if (ad instanceof com.facebook.ads.InterstitialAd) {
            activity.interstitialAd = (com.facebook.ads.InterstitialAd) ad;
        } else if (ad instanceof com.google.android.gms.ads.InterstitialAd) {
            activity.admobAd = (com.google.android.gms.ads.InterstitialAd) ad;
        }
        // Set for every loaded object, even one of neither class, so loadedAd holds the latest ad
        // while a typed field not matched keeps its earlier value.
        activity.loadedAd = ad;
    }
}
