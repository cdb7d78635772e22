/*
 * Checks that DigitalListActivity lists the files of the first status folder that exists, in
 * FileUtils' order, and adds an ad slot at the end. removeStatusFolders deletes all four folders
 * before and after each test and also starts StandInServer. DigitalStatusActivityTest reuses it
 * for its own cleanup.
 */
package com.solletor.banner.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solletor.banner.ui.activity.DigitalListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.StandInServer;
import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class DigitalListActivityTest {

    /**
     * This order is the search order: a folder is used only when every folder before it is
     * missing.
     */
    private final String[] statusDirs = {FileUtils.STATUS_DIR_ONE, FileUtils.STATUS_DIR_TWO, FileUtils.STATUS_DIR_THREE, FileUtils.STATUS_DIR_FOUR};

    /**
     * Runs both before and after each test, so files left by another test cannot change this
     * test's listing.
     */
    @Before
    @After
    public void removeStatusFolders() throws IOException {
        StandInServer.start();
        for (String dir : statusDirs) {
            if (new File(dir).exists()) {
                try (Stream<java.nio.file.Path> paths = Files.walk(new File(dir).toPath())) {
                    // Reverse path order puts children before their parents, so each folder is
                    // already empty when its turn to be deleted comes.
                    paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
        }
    }

    @Test
    public void listsTheStatusesOfTheFirstStatusFolderThatExists() throws IOException {
        // WhatsApp Business only: the first two folders are missing
        File business = new File(FileUtils.STATUS_DIR_THREE);
        File image = DownloadActivityTest.save(business, "a1b2.jpg", 1000);
        File video = DownloadActivityTest.save(business, "c3d4.mp4", 2000);
        // The .nomedia file and the sent subfolder must not be listed. Folder four exists but is
        // skipped because folder three comes first.
        DownloadActivityTest.save(business, ".nomedia", 3000);
        new File(business, "sent").mkdirs();
        DownloadActivityTest.save(new File(FileUtils.STATUS_DIR_FOUR), "older.jpg", 4000);

        DigitalListActivity activity = Robolectric.buildActivity(DigitalListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the two statuses and the ad slot after them
        assertEquals(3, activity.statusFiles.size());
        assertEquals(3, activity.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("ad", activity.statusFiles.get(2).getPath());
        assertTrue(activity.statusFiles.containsAll(Arrays.asList(image, video)));
    }
}
