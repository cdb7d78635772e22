/*
 * Drives BannerFcmService.onMessageReceived with hand-built data maps and checks what each message
 * leaves behind. A cache_clear message empties the DIGI_APP_CATCH folder under the files dir and
 * posts nothing. A full message posts notification id 1 with a title, a big picture and an
 * immutable content intent, and open_edit and customize decide which screen that intent opens.
 * setUp gives every test a freshly set-up service and the NotificationManager whose shadow records
 * what was posted, so receive can be called right away.
 */
package com.solletor.banner.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.solletor.banner.model.video.VideoListParse;
import com.solletor.banner.service.BannerFcmService;
import com.solletor.banner.ui.activity.CategoryDetailActivity;
import com.solletor.banner.ui.activity.CreateBannerActivity;
import com.solletor.banner.ui.activity.CreateWishImageActivity;
import com.solletor.banner.ui.activity.video.DigitalVideoActivity;
import com.solletor.banner.ui.activity.video.TeaserCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BannerFcmServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BannerFcmService service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // StandInServer is started before the service exists and before any message can lead to a
        // network fetch.
        StandInServer.start();
        service = Robolectric.setupService(BannerFcmService.class);
        notifications = context.getSystemService(NotificationManager.class);
    }

    /**
     * Consecutive arguments are paired as key then value, so the count must be even: an odd count
     * throws ArrayIndexOutOfBoundsException at keyValues[i + 1]. A repeated key keeps its last
     * value. The sender string only satisfies the RemoteMessage.Builder constructor.
     */
    private void receive(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        service.onMessageReceived(new RemoteMessage.Builder("banner@fcm.googleapis.com").setData(data).build());
    }

    @Test
    public void cacheClearEmptiesTheHttpCacheFolderAndShowsNothing() throws Exception {
        // The folder and a file in it are made before the message, so the later check on reply
        // proves the service deleted existing contents rather than finding nothing there.
        File cache = new File(context.getFilesDir(), "DIGI_APP_CATCH");
        cache.mkdirs();
        File reply = new File(cache, "reply.0");
        assertTrue(reply.createNewFile());
        receive("cache_clear", "true");
        assertFalse(reply.exists());
        // Zero posted notifications shows that a cache-clear message produces no visible
        // notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /**
     * Sends one complete message that differs only in open_edit and customize, then reads
     * notification id 1. Every call posts under the same id, so each call replaces the previous
     * notification. A non-null EXTRA_PICTURE means the banner image was loaded before posting. The
     * returned value is the Intent saved inside the PendingIntent, which is what a tap would
     * start.
     */
    private Intent tapOfNotificationFor(String openEdit, String customize) {
        receive("open_edit", openEdit, "customize", customize, "category_id", "1", "category_name", "Diwali",
                "category_image", "category_1.png", "banner_image", "banner_1.png", "poster_image", "banner_1.png",
                "video", "video_1.mp4", "video_name", "Diwali Sale", "zip_name", "teaser_1.zip", "is_banner", "true",
                "title", "New Diwali banners", "body", "Make yours today");
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("New Diwali banners", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aNotificationWithItsPictureOpensTheScreenItsKeysName() {
        Intent edit = tapOfNotificationFor("true", "0");
        assertEquals(CreateBannerActivity.class.getName(), edit.getComponent().getClassName());
        // The service does not pass banner_image as it arrives: it builds a longer path that ends
        // in the resize/1500X1500/ segment followed by the file name.
        assertTrue(edit.getStringExtra("BANNER_IMAGE").endsWith("resize/1500X1500/banner_1.png"));
        assertEquals(CreateWishImageActivity.class.getName(), tapOfNotificationFor("true", "1").getComponent().getClassName());
        Intent video = tapOfNotificationFor("true", "2");
        assertEquals(DigitalVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video screen gets a VideoListParse whose first entry carries the message's
        // video_name.
        assertEquals("Diwali Sale", ((VideoListParse) video.getParcelableExtra("VIDEO_DATA")).getVideoDataList().get(0).getVideoName());
        // With open_edit false, customize 0 opens CategoryDetailActivity with category_id parsed
        // from the string "1" into an int, 2 opens TeaserCategoryActivity, and 3 produces an
        // ACTION_VIEW intent instead of an app screen.
        Intent category = tapOfNotificationFor("false", "0");
        assertEquals(CategoryDetailActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(1, category.getIntExtra("CATEGORY_ID", 0));
        assertEquals("Diwali", category.getStringExtra("CATEGORY_NAME"));
        assertEquals(TeaserCategoryActivity.class.getName(), tapOfNotificationFor("false", "2").getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, tapOfNotificationFor("false", "3").getAction());
    }
}
