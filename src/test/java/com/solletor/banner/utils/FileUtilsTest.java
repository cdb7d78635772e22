/*
 * Checks where FileUtils puts files and how it finds them. saveBitmap writes into a named
 * subfolder of DIGI_APP_CATCH in the files dir, while saveImage writes into DIGI_APP_CATCH itself.
 * listDownloads gathers files starting with a given prefix from the public Pictures and Download
 * folders, sorts them newest first by modification time, and pairs each with a .png thumbnail path
 * in the Thumbnail folder.
 */
package com.solletor.banner.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.solletor.banner.model.download.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void logosAreSavedInTheLogoFolderUnderTheCacheFolder() {
        Bitmap logo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The file name is passed with a leading slash and the returned path is the folder path
        // joined to it. Stripping the folder path therefore leaves exactly that name.
        String path = FileUtils.saveBitmap(context, "Logo", logo, "/banner_01_02_03.png", Bitmap.CompressFormat.PNG, 100);

        // the profile keeps the path relative to the Logo folder and joins the two again to show it
        assertEquals("/banner_01_02_03.png", path.replace(FileUtils.getFolderPath(context, "Logo"), ""));
        assertEquals(new File(context.getFilesDir(), "DIGI_APP_CATCH/Logo/banner_01_02_03.png"), new File(path));
        // A non-zero length shows the 4x4 bitmap was actually compressed and written, not just
        // given a path.
        assertTrue(new File(path).length() > 0);
        // working images lie in the cache folder itself, where a cache-clear message deletes them
        assertEquals(new File(context.getFilesDir(), "DIGI_APP_CATCH/wish.png"),
                new File(FileUtils.saveImage(context, logo, "wish.png", Bitmap.CompressFormat.PNG, 100)));
    }

    @Test
    public void downloadsAreListedByPrefixFromPicturesAndDownloadNewestFirst() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Modification times of 1000 to 4000 ms fix the expected order. The DBTES_ and IMG_ files
        // must be skipped by a DBVID_ search even though they are newer.
        File older = create(pictures, "DBVID_a.mp4", 1000);
        File newer = create(download, "DBVID_b.mp4", 2000);
        create(download, "DBTES_c.mp4", 3000);
        create(pictures, "IMG_d.mp4", 4000);

        List<Data> videos = FileUtils.listDownloads("DBVID_");

        assertEquals(2, videos.size());
        // DBVID_b (2000 ms, in Download) comes before DBVID_a (1000 ms, in Pictures), so the
        // ordering crosses folders.
        assertEquals(newer.getAbsolutePath(), videos.get(0).getVideoPath());
        assertEquals(older.getAbsolutePath(), videos.get(1).getVideoPath());
        // The thumbnail keeps the video's base name with a .png ending, in the Thumbnail folder,
        // no matter which public folder held the video.
        assertEquals(new File(FileUtils.getFolder(context, "Thumbnail"), "DBVID_a.png").getAbsolutePath(), videos.get(1).getThumbnailPath());
        assertEquals(1, FileUtils.listDownloads("DBTES_").size());
    }

    /**
     * createNewFile is asserted true, so a file left from an earlier run fails the test instead of
     * going unnoticed. setLastModified is also asserted, since the sort depends on it.
     */
    private static File create(File folder, String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
