/*
 * Stores a selected profile in the Room database, then opens CreateBannerActivity through
 * BannerClickListener.openEditor exactly as a category list would. The first test checks the
 * footer, edits the tagline and checks it in the database, then checks that download writes a 1500
 * px PNG and that share starts a chooser. The second test opens a premium banner and checks that
 * download and share produce nothing and that a dialog is shown instead. newestDownload compares
 * the Download folder before and after a download to find its output.
 */
package com.solletor.banner.wishes;

import static com.solletor.banner.editor.EditorTestBase.doubleTap;
import static com.solletor.banner.wishes.Wishes.type;
import static com.solletor.banner.wishes.Wishes.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.model.BannerData;
import com.solletor.banner.ui.activity.CreateBannerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import k4.FooterContent;
import listeners.BannerClickListener;
import r3.TextLayer;
import standin.StandInServer;
import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class CreateBannerActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** The selected profile, stored as the profile screens store it. */
    private static FooterContent selectProfile() {
        FooterContent profile = new FooterContent();
        // 7000 plus nanoTime modulo 1000000 gives an id between 7000 and 1006999, so each call is
        // likely to insert a profile under a fresh id.
        profile.id = 7000 + (int) (System.nanoTime() % 1000000);
        profile.selected = 1;
        profile.name = "Asha Traders";
        profile.tagline = "Fresh every day";
        profile.phone = "98765 43210";
        profile.email = "asha@example.com";
        profile.website = "asha.example";
        // The reset runs before the insert so that this profile is the only one present, and so
        // the only one selected.
        DigitalBannerRoom.getDatabase(RuntimeEnvironment.getApplication()).getProfileDao().reset();
        DigitalBannerRoom.getDatabase(RuntimeEnvironment.getApplication()).getProfileDao().insert(profile);
        return profile;
    }

    /** Taps the banner at position in a category's banner list, as the category screen does, and opens what it starts. */
    private static CreateBannerActivity openFromCategory(int position) {
        List<BannerData> banners = new ArrayList<>();
        // Builds banners with ids 1 to 5 for category 1, named banner_1.png to banner_5.png, where
        // only the fifth, at index 4, is premium.
        for (int i = 1; i <= 5; i++) {
            BannerData banner = new BannerData();
            banner.setId(i);
            banner.setCategoryId(1);
            banner.setImage("banner_" + i + ".png");
            banner.setIsPremium(i == 5 ? 1 : 0);
            banners.add(banner);
        }
        // A bare Activity stands as the caller only to capture the intent openEditor starts, which
        // is then used to build the editor.
        Activity category = Robolectric.buildActivity(Activity.class).setup().get();
        BannerClickListener.openEditor(category, banners, position, 1, 1, 2, false);
        Intent started = shadowOf(category).getNextStartedActivity();
        return Robolectric.buildActivity(CreateBannerActivity.class, started).setup().get();
    }

    private static File newestDownload() {
        File newest = null;
        // listFiles returns null when the folder is missing, and the loop treats that as no files,
        // so the method returns null.
        File[] files = new File(FileUtils.getDownloadDirectory()).listFiles((dir, name) -> name.startsWith("BIMG_"));
        for (File file : files == null ? new File[0] : files) {
            // The >= lets a file with the same timestamp as the current newest replace it, so the
            // one listed last wins a tie.
            if (newest == null || file.lastModified() >= newest.lastModified()) newest = file;
        }
        return newest;
    }

    @Test
    public void showsTheServerBannerWithTheProfilesFooterTakesATaglineAndSharesAndDownloadsIt() throws Exception {
        FooterContent profile = selectProfile();
        // Position 2 is banner_3.png, which is not premium, so download and share are open.
        CreateBannerActivity activity = openFromCategory(2);
        // The banner picture and the tagline entity load separately, so the test waits until both
        // are present before checking.
        waitFor(() -> activity.binding.imageBanner.getDrawable() != null && activity.taglineEntity != null);

        // the selected profile's contact footer and tagline
        assertEquals("Asha Traders", activity.binding.textName.getText().toString());
        assertEquals("98765 43210", activity.binding.textPhone.getText().toString());
        assertEquals("asha@example.com", activity.binding.textEmail.getText().toString());
        assertEquals("asha.example", activity.binding.textWeb.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.layoutContactInfo.getVisibility());
        assertEquals("Fresh every day", ((TextLayer) activity.taglineEntity.layer).text);

        // a double tap on the tagline opens the text input; the new tagline is kept in the profile
        doubleTap(activity.motionView, activity.taglineEntity.layer.x * activity.motionView.getWidth(),
                activity.taglineEntity.layer.y * activity.motionView.getHeight());
        type(activity, "Grand opening sale");
        assertEquals("Grand opening sale", ((TextLayer) activity.taglineEntity.layer).text);
        assertEquals("Grand opening sale", DigitalBannerRoom.getDatabase(activity).getProfileDao().getSelectedProfile().tagline);
        // The id is unchanged, which shows the new tagline was written into the selected profile
        // rather than into a newly inserted one.
        assertEquals(profile.id, DigitalBannerRoom.getDatabase(activity).getProfileDao().getSelectedProfile().id);

        // download: a 1500 px picture in DCIM/Camera
        activity.binding.buttonDownload.performClick();
        File saved = newestDownload();
        assertNotNull(saved);
        assertEquals(1500, BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // share: a chooser with the picture through the app's file provider
        activity.binding.buttonShare.performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent carrying the
        // picture's content URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.solletor.banner.provider", picture.getAuthority());
        assertTrue(picture.getPath().endsWith(".png"));
    }

    @Test
    public void aPremiumBannerStaysLockedAndOffersTheVideoInstead() throws Exception {
        selectProfile();
        File before = newestDownload();
        // Position 4 is the premium banner_5.png.
        CreateBannerActivity activity = openFromCategory(4);
        activity.binding.buttonDownload.performClick();
        activity.binding.buttonShare.performClick();
        // The newest BIMG_ file being equal to the one found before, or both being null, means the
        // download wrote nothing.
        assertEquals(before, newestDownload());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
