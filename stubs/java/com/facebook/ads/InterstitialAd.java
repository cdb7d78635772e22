// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (audience-network-sdk
// 5.8.0). The real SDK loads its ad code as a dex at run time, which the JVM under Robolectric
// cannot, so it never answers a load. This one answers every load with "no fill" on the main
// thread; it never holds an ad, so it is never loaded and shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    /**
     * The context and placement id go unused here, whereas the SDK's interstitial loads ads for
     * that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * True: with no ad loaded there is no valid ad.
     */
    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
