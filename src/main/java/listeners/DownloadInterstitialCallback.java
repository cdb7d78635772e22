/*
 * Stores a loaded ad in the status viewer's downloadAd, where StatusAdRunnable later shows it once
 * and clears it.
 */
package listeners;

import com.google.android.gms.ads.InterstitialAd;
import com.solletor.banner.ui.activity.DigitalStatusActivity;

import ads.AdLoader;

/**
 * Keeps the status viewer's AdMob interstitial for the download button.
 */
public class DownloadInterstitialCallback implements AdLoader.Listener {

    private final DigitalStatusActivity activity;

    public DownloadInterstitialCallback(DigitalStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object ad) {
        // Anything that is not an AdMob InterstitialAd, null included, leaves downloadAd as it
        // was.
        if (ad instanceof InterstitialAd) {
            activity.downloadAd = (InterstitialAd) ad;
        }
    }
}
