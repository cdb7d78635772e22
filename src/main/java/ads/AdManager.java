/*
 * Puts a banner into a screen's container, trying AdMob first and replacing it with a Facebook
 * banner on failure. Containers are tracked most recent first, so destroyBanner clears the latest
 * one. Each load empties the container and releases its old banner views before it adds the new
 * view. The failure callbacks check that their view is still the container's child, so a banner
 * already removed or replaced triggers no further work.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Fills a screen's ad container with a banner: AdMob first, Facebook Audience Network when AdMob
 * has no ad. When neither has one the container is emptied and hidden.
 */
public final class AdManager {

    // containers with a banner, the latest screen's first
    private static final Deque<ViewGroup> containers = new ArrayDeque<>();

    private AdManager() {
    }

    public static void loadBanner(ViewGroup container, String admobId, String fbId) {
        // Releases whatever banner the container held, so repeated loads on one container keep a
        // single ad view.
        destroyViews(container);
        // Removing and then pushing moves a reloaded container to the head instead of listing it
        // twice.
        containers.remove(container);
        containers.push(container);
        AdView adView = new AdView(container.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(admobId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is made visible only on success; until then it keeps whatever
                // visibility it had.
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // ignored once the banner was destroyed or replaced
                if (adView.getParent() == container) {
                    loadFacebookBanner(container, fbId);
                }
            }
        });
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private static void loadFacebookBanner(ViewGroup container, String fbId) {
        // Drops the failed AdMob view before the Facebook one is added, so the container never
        // holds both.
        destroyViews(container);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(container.getContext(), fbId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                // Same parent check as on the AdMob path: only the banner still in place may empty
                // and hide the container.
                if (adView.getParent() == container) {
                    destroyViews(container);
                    container.setVisibility(View.GONE);
                }
            }
        });
        container.addView(adView);
        adView.loadAd();
    }

    /**
     * Destroys the banner of the screen that loaded one last. The argument is not used.
     */
    public static void destroyBanner(Integer counter) {
        // poll takes the head, the container loaded most recently, or returns null when none is
        // tracked. Each call removes one entry.
        ViewGroup container = containers.poll();
        if (container != null) {
            destroyViews(container);
        }
    }

    private static void destroyViews(ViewGroup container) {
        // Every child ad view of either network is destroyed first; then all children are removed,
        // non-ad views included.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            } else if (child instanceof com.facebook.ads.AdView) {
                ((com.facebook.ads.AdView) child).destroy();
            }
        }
        container.removeAllViews();
    }
}
