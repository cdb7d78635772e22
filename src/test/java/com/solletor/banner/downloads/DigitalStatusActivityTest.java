/*
 * Follows a status from the status list into DigitalStatusActivity. Pages advance on a timer, the
 * image page shares its file, and the video page downloads a copy that gets a PNG thumbnail.
 * Choreographer is paused, so time passes only through run() and idle calls, and progress
 * animations move only when the test moves the clock. The status folders are cleared before and
 * after through DigitalListActivityTest.
 */
package com.solletor.banner.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;
import com.solletor.banner.model.download.Data;
import com.solletor.banner.ui.activity.DigitalListActivity;
import com.solletor.banner.ui.activity.DigitalStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class DigitalStatusActivityTest {

    /**
     * Used only for its folder cleanup.
     */
    private final DigitalListActivityTest folders = new DigitalListActivityTest();

    @Before
    @After
    public void removeStatusFolders() throws IOException {
        folders.removeStatusFolders();
    }

    /** Moves the clock on frame by frame. */
    private static void run(int ms) {
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * The pager's first child is the RecyclerView holding its pages. The page at that position
     * must already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private static void tap(DigitalStatusActivity viewer, int position, int button) {
        RecyclerView pages = (RecyclerView) viewer.viewPager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
    }

    @Test
    public void showsTheStatusesOneAfterAnotherSharesOneAndDownloadsAVideoWithAnFfmpegThumbnail() throws Exception {
        File folder = new File(FileUtils.STATUS_DIR_ONE);
        File image = DownloadActivityTest.save(folder, "a1b2.jpg", 1000);
        File video = new File(folder, "c3d4.mp4");
        // A real MP4 is needed because the thumbnail is made from the file's decoded content.
        Files.copy(new File(System.getProperty("banner.server.data"), "storage/videos_converted/teaser_1.mp4").toPath(), video.toPath());
        // what the device's media framework reads from the file (2 s)
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");

        // Tapping the first list item starts the viewer, and the intent it started is the one the
        // viewer is built from.
        DigitalListActivity list = Robolectric.buildActivity(DigitalListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // frames come only as the test moves the clock (else the progress animations run it on)
        ShadowChoreographer.setPaused(true);
        ActivityController<DigitalStatusActivity> viewing = Robolectric.buildActivity(DigitalStatusActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        DigitalStatusActivity viewer = viewing.get();
        shadowOf(Looper.getMainLooper()).idle();

        // Sorted because the viewer's order is not under test. File compares by path, so a1b2.jpg
        // comes before c3d4.mp4.
        assertEquals(Arrays.asList(image, video), viewer.statusFiles.stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertEquals(0, viewer.viewPager.getCurrentItem());
        // an image shows for five seconds, a video for its length: then the next status
        run(5000);
        // Either order ends on page 1. If the image is first, it ends at 5000 ms and the run takes
        // 5008 ms. If the video is first, it ends at 2000 ms, and the image shown next would need
        // until 7000 ms.
        assertEquals(1, viewer.viewPager.getCurrentItem());

        int imageAt = viewer.statusFiles.indexOf(image);
        // The jump is not animated, and run(50) lets the new page be laid out and start its timer.
        viewer.viewPager.setCurrentItem(imageAt, false);
        run(50);
        // back from the share chooser, the page shown (not the first one) is timed again
        viewing.pause().resume();
        // 4999 for this image page, against 1999 below for the 2000 ms video.
        assertEquals(4999, viewer.progressAnimator.getDuration());
        tap(viewer, imageAt, R.id.fab_share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.solletor.banner.provider", stream.getScheme() + "://" + stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/a1b2.jpg"));

        int videoAt = viewer.statusFiles.indexOf(video);
        viewer.viewPager.setCurrentItem(videoAt, false);
        run(50);
        viewing.pause().resume();
        assertEquals(1999, viewer.progressAnimator.getDuration());
        tap(viewer, videoAt, R.id.fab_download);

        // The thumbnail is named DBVID_ plus the video's base name with .png, in FileUtils'
        // Thumbnail folder. It is written off the main thread, so the test polls up to 200 times,
        // 50 ms apart (about 10 s).
        File thumbnail = new File(FileUtils.getFolder(viewer, "Thumbnail"), "DBVID_c3d4.png");
        for (int i = 0; i < 200 && !thumbnail.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        byte[] png = Files.readAllBytes(thumbnail.toPath());
        // The file must begin with the PNG signature bytes.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        // the Videos tab of the Downloads screen lists the copy with that thumbnail
        List<Data> saved = FileUtils.listDownloads("DBVID_");
        // The saved copy has the DBVID_ name, the same bytes as the status video, and the
        // thumbnail just written.
        assertEquals("DBVID_c3d4.mp4", new File(saved.get(0).getVideoPath()).getName());
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(saved.get(0).getVideoPath()).toPath()));
        assertEquals(thumbnail.getAbsolutePath(), saved.get(0).getThumbnailPath());
        assertTrue(thumbnail.length() > 0);
        // closed, so that its window lays out no page (of a status file now removed) in a later test
        viewing.pause().stop().destroy();
    }
}
