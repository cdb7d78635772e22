/*
 * Robolectric creates the manifest's Application and runs its onCreate before the test, so this
 * checks what that setup leaves behind: the singleton, the cache and the base URL.
 */
package com.solletor.banner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitalBannerTest {

    @Test
    public void onCreateSetsUpTheApp() {
        DigitalBanner app = (DigitalBanner) RuntimeEnvironment.getApplication();
        assertEquals(app, DigitalBanner.getInstance());
        assertNotNull(DigitalBanner.cache);
        // The expected URL comes from the same system property with the same default, so the test
        // follows whatever server the build points at.
        assertEquals(System.getProperty("banner.base.url", "http://localhost:8080/"), DigitalBanner.getBaseUrl());
    }
}
