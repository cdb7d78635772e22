/*
 * Checks AdManager's banner fallback chain in a bare activity: AdMob first, Facebook's view when
 * AdMob has no fill, and a hidden container when both fail.
 */
package com.solletor.banner.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void fallsBackToFacebookAndHidesTheContainerWhenNeitherHasAnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);

        AdManager.loadBanner(container, "ca-app-pub-3940256099942544/6300978111", "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
        // loadBanner adds the AdMob view as the container's only child. Its listener is then
        // invoked directly to produce the failure.
        AdView admob = (AdView) container.getChildAt(0);
        // AdMob answers "no fill"
        admob.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);

        // After the failure the AdMob view is replaced, not joined, and the container stays
        // visible while Facebook loads.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, container.getVisibility());

        ShadowLooper.idleMainLooper();  // Facebook answers "no fill" too
        // Once the main looper delivers Facebook's failure, the container is emptied and set to
        // GONE.
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        // Called with null to check that destroyBanner accepts having no view.
        AdManager.destroyBanner(null);
    }
}
