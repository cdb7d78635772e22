/*
 * Calls the app's Retrofit interface directly. A wrong key is refused with 401, and category
 * banners come back paged. A business profile added for a device can then be given a logo and the
 * default flag, and it reads back with those values. The server starts once for the whole class.
 * The profile steps depend on their order, because the readback expects both the upload and the
 * default call to have landed.
 */
package com.solletor.banner.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.BannerData;
import com.solletor.banner.model.Images;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import k4.FooterContent;

import standin.StandInServer;

/**
 * The app's own network layer (RetrofitClients.getApi(), the key from the native api_keys
 * library) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitInterFaceTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void pagesChecksTheKeyAndKeepsProfiles() throws Exception {
        RetrofitInterFace api = RetrofitClients.getApi();
        String key = DigitalBanner.getApiKey();

        // The key is checked before any paging: a wrong key gets HTTP 401.
        assertEquals(401, api.getBannerByCategory("wrong-key", 1, 1).execute().code());

        // Page 2 of category 1 reports a total of 12 over 2 pages with 2 items on the last page,
        // which means 10 per page. Every item on it has category id 1.
        Images page = api.getBannerByCategory(key, 1, 2).execute().body().getImages();
        assertEquals(2, page.getCurrentPage().intValue());
        assertEquals(2, page.getLastPage().intValue());
        assertEquals(12, page.getTotal().intValue());
        assertEquals(2, page.getData().size());
        for (BannerData banner : page.getData()) {
            assertEquals(1, banner.getCategoryId().intValue());
        }

        String device = "device-1";
        // The add returns the device's profile list. The readback below expects exactly one
        // profile for device-1, so the new one is taken from index 0.
        FooterContent added = api.addBusinessInfo(key, "Asha", "Asha Prints", "3", null, "12 Main Road",
                "asha.example", "98765 43210", "asha@example.com", device, null).execute().body().getProfileEntity().get(0);
        assertTrue(api.uploadLogo(key, added.id + "", device, "logo_1.png").execute().isSuccessful());
        assertTrue(api.setDefaultProfile(key, added.id + "", device).execute().isSuccessful());

        // The tagline comes from the second field and the type from the string "3". The logo and
        // the selected flag come from the two calls just above.
        List<FooterContent> stored = api.getBusinessInfo(key, device).execute().body().getProfileEntity();
        assertEquals(1, stored.size());
        assertEquals("Asha Prints", stored.get(0).tagline);
        assertEquals(3, stored.get(0).getType());
        assertEquals("logo_1.png", stored.get(0).logo);
        assertEquals(1, stored.get(0).selected);
    }
}
