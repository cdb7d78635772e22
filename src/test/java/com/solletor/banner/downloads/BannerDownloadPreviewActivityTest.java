/*
 * Opens BannerDownloadPreviewActivity on a teaser video copied into the public Downloads folder
 * with MEDIA_TYPE 2. It checks that the secondary player layout takes the video and plays it, and
 * that Share sends the file through the app's content provider. The video comes from the server
 * data folder named by the banner.server.data system property.
 */
package com.solletor.banner.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.solletor.banner.ui.activity.BannerDownloadPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BannerDownloadPreviewActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void playsASavedTeaserInTheSecondPlayerAndSharesIt() throws Exception {
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The DBTES_ name is the one the share check at the end matches against.
        File teaser = new File(download, "DBTES_Diwali_10_20_300.mp4");
        Files.copy(new File(System.getProperty("banner.server.data"), "storage/videos_converted/teaser_1.mp4").toPath(), teaser.toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerDownloadPreviewActivity.class)
                .putExtra("MEDIA_PATH", teaser.getAbsolutePath()).putExtra("MEDIA_TYPE", 2);

        BannerDownloadPreviewActivity activity = Robolectric.buildActivity(BannerDownloadPreviewActivity.class, intent).setup().get();
        // Runs work posted during setup, such as attaching the player, before the layout checks.
        shadowOf(Looper.getMainLooper()).idle();

        // MEDIA_TYPE 2 shows only the secondary layout and attaches the one ExoPlayer to its view.
        // The main player layout and the image stay hidden.
        assertEquals(View.VISIBLE, activity.secondaryLayout.getVisibility());
        assertEquals(View.GONE, activity.playerLayout.getVisibility());
        assertEquals(View.GONE, activity.imageView.getVisibility());
        assertSame(activity.player, activity.secondaryPlayerView.getPlayer());
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(teaser.getAbsolutePath(), activity.player.getCurrentMediaItem().localConfiguration.uri.getPath());
        // the file is read and played: the spinner goes when the player is ready
        for (int i = 0; i < 100 && activity.player.getPlaybackState() < Player.STATE_READY; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // with no interstitial to show, Share sends the file at once
        activity.binding.shareButton.performClick();
        // The started activity is the chooser, and the ACTION_SEND intent is inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("content://com.solletor.banner.provider", stream.getScheme() + "://" + stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/DBTES_Diwali_10_20_300.mp4"));
    }
}
