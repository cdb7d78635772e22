/*
 * Checks DownloadActivity's three tabs: images from the download directory, videos from Pictures,
 * and teasers. It places saved files there, then checks each tab's order, that a video tap opens
 * the preview, and that Share sends the tapped video. save writes one-byte files with a fixed
 * modification time so that newest-first order is predictable, and the other download tests use it
 * too.
 */
package com.solletor.banner.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solletor.banner.ui.activity.BannerDownloadPreviewActivity;
import com.solletor.banner.ui.activity.DownloadActivity;
import com.solletor.banner.ui.fragment.DownloadImageFragment;
import com.solletor.banner.ui.fragment.DownloadTeaserFragment;
import com.solletor.banner.ui.fragment.DownloadVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.StandInServer;
import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Before
    public void setUp() {
        // the screens read RetrofitClients, whose base URL the server sets
        StandInServer.start();
    }

    /**
     * Creates missing folders and overwrites any file of that name. setLastModified must succeed,
     * because the tests' order assertions rely on these times.
     */
    static File save(File folder, String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[]{1});
        assertTrue(file.setLastModified(modified));
        return file;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(DownloadActivity activity, Class<T> type) {
        return (T) activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    public void tabsShowTheSavedFilesNewestFirstTapOpensThePreviewAndShareSendsTheTappedOne() throws IOException {
        File camera = new File(FileUtils.getDownloadDirectory());
        File olderBanner = save(camera, "BIMG_older.JPEG", 1000);
        File newerBanner = save(camera, "BIMG_newer.JPEG", 2000);
        // Newest of the three, yet not listed: the images tab shows only the BIMG_ files.
        save(camera, "IMG_camera_photo.jpg", 3000);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File olderVideo = save(pictures, "DBVID_older.mp4", 1000);
        File newerVideo = save(pictures, "DBVID_newer.mp4", 2000);

        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, activity.binding.tabLayout.getTabCount());
        assertEquals("Teaser", activity.binding.tabLayout.getTabAt(2).getText().toString());
        DownloadImageFragment images = tab(activity, DownloadImageFragment.class);
        assertEquals(2, images.adapter.getItemCount());
        // Newest first: the file stamped 2000 comes before the one stamped 1000.
        assertEquals(newerBanner, images.imageFiles.get(0));
        assertEquals(olderBanner, images.imageFiles.get(1));
        assertEquals(View.GONE, images.binding.emptyView.getVisibility());
        DownloadVideoFragment videos = tab(activity, DownloadVideoFragment.class);
        assertEquals(newerVideo.getAbsolutePath(), videos.videoItems.get(0).getVideoPath());
        assertEquals(olderVideo.getAbsolutePath(), videos.videoItems.get(1).getVideoPath());
        DownloadTeaserFragment teasers = tab(activity, DownloadTeaserFragment.class);
        // With no teaser files, the tab shows its empty view and hides its Share button.
        assertEquals(0, teasers.adapter.getItemCount());
        assertEquals(View.VISIBLE, teasers.binding.emptyView.getVisibility());
        assertEquals(View.GONE, teasers.binding.actionButton.getVisibility());

        // a tap on the second video opens it in the preview's main player
        activity.binding.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        videos.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerDownloadPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(olderVideo.getAbsolutePath(), preview.getStringExtra("MEDIA_PATH"));
        // MEDIA_TYPE 1 opens a video in the main player, where the teaser preview test uses 2 for
        // the secondary one.
        assertEquals(1, preview.getIntExtra("MEDIA_TYPE", -1));

        // with no interstitial to show, Share asks the tab at once to send the tapped video
        videos.binding.actionButton.performClick();
        // The preview intent was already taken above, so this is the share chooser. It sends the
        // older video because that is the one tapped.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.solletor.banner.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/DBVID_older.mp4"));
    }
}
