/*
 * Loads one interstitial at a time, trying AdMob first and falling back to Facebook, and keeps the
 * loaded ad in currentAd until show or destroy. load resets all state and starts AdMob; an AdMob
 * failure starts Facebook with the same listener. Each network's callbacks compare their ad with
 * the matching field, so an answer for an ad already replaced or dropped does nothing. Either
 * network's close callback posts the constructor's event on the shared bus, which is how the
 * screen learns to go on.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solletor.banner.app.DigitalBanner;

import bus.BusProvider;

/**
 * Loads one interstitial for a screen: AdMob first, Facebook Audience Network when AdMob has no
 * ad. The loaded ad goes to the listener, which the screen uses to show it; when the user closes
 * it the event given here is posted on the bus so the screen goes on (share, download, ...).
 * When neither network has an ad the listener is not called and the screen goes on without one.
 */
public class AdLoader {

    public interface Listener {
        /**
         * ad is an AdMob {@link InterstitialAd} or a {@link com.facebook.ads.InterstitialAd}.
         */
        void onLoaded(Object ad);
    }

    /**
     * Posted as is whenever a shown ad closes; the same object serves every load.
     */
    private final Object closedEvent;
    /**
     * The loaded ad, or null.
     */
    public Object currentAd;
    /**
     * Identity of the AdMob ad from the latest load. Callbacks of older ads see a different value,
     * or null after destroy, and are ignored.
     */
    private InterstitialAd admobAd;
    private com.facebook.ads.InterstitialAd facebookAd;

    public AdLoader(Object closedEvent) {
        this.closedEvent = closedEvent;
    }

    public void load(String admobId, String fbId, Listener listener) {
        // Clears the previous ad first, so a late answer for it fails the identity checks below.
        destroy();
        Context context = DigitalBanner.getInstance();
        InterstitialAd ad = new InterstitialAd(context);
        admobAd = ad;
        ad.setAdUnitId(admobId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (admobAd == ad) {
                    currentAd = ad;
                    listener.onLoaded(ad);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only the current load falls back; a failure for an ad already replaced or
                // destroyed starts no Facebook request.
                if (admobAd == ad) {
                    loadFacebook(context, fbId, listener);
                }
            }

            @Override
            public void onAdClosed() {
                // No identity check here: closing any shown ad from this loader posts the event.
                BusProvider.getBus().post(closedEvent);
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebook(Context context, String fbId, Listener listener) {
        com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(context, fbId);
        // Recorded before loading, so destroy can release this ad and stale callbacks can be told
        // apart.
        facebookAd = ad;
        ad.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad loaded) {
                if (facebookAd == ad) {
                    currentAd = ad;
                    listener.onLoaded(ad);
                }
            }

            @Override
            public void onError(com.facebook.ads.Ad failed, com.facebook.ads.AdError error) {
                // no ad from either network: currentAd stays null
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad closed) {
                BusProvider.getBus().post(closedEvent);
            }
        });
        ad.loadAd();
    }

    /**
     * Shows the loaded ad; false when there is none.
     */
    public boolean show() {
        // An AdMob ad is shown only once isLoaded confirms it. Otherwise control falls through to
        // the Facebook check, which is false for an AdMob ad.
        if (currentAd instanceof InterstitialAd && ((InterstitialAd) currentAd).isLoaded()) {
            ((InterstitialAd) currentAd).show();
            return true;
        }
        // For a Facebook ad, the result of its own show call is returned. For null or any other
        // type the instanceof test fails and the result is false.
        return currentAd instanceof com.facebook.ads.InterstitialAd && ((com.facebook.ads.InterstitialAd) currentAd).show();
    }

    /**
     * Drops the ads; a load still under way is ignored when it answers.
     */
    public void destroy() {
        // Only the Facebook ad is released here. Nulling all three fields turns every pending
        // callback of earlier loads into a no-op.
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        admobAd = null;
        facebookAd = null;
        currentAd = null;
    }
}
