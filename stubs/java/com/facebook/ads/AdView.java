// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (audience-network-sdk 5.8.0).
// The real SDK loads its ad code as a dex at run time, which the JVM under Robolectric cannot, so
// it never answers a load. This banner view answers every load with "no fill", on the main
// thread, as the network does when it has no ad; it never shows an ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    private AdListener listener;

    /**
     * The placement id and size go unused here, whereas the SDK's banner requests ads for that
     * placement at that size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
