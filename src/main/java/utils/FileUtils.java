/*
 * Builds and resolves the app's file paths. Private folders are created under getFilesDir() on
 * demand, and bitmaps are written into them. Downloaded videos are listed from the shared Pictures
 * and Download folders, and file or content Uris are turned back into paths. Nothing is cached
 * except the status paths: the other methods read Context and Environment at each call. Both
 * getFolder and getDownloadDirectory run mkdirs every time, so callers may treat the returned
 * folder as existing.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.download.Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's files. Its own folders (Logo, TEMP_BG_IMAGE, Thumbnail, ...) lie under
 * filesDir/{@link #appFolder}; images saved without a folder lie in appFolder itself, where a
 * "cache clear" push message deletes them. Downloads go to the shared storage: banner images to
 * DCIM/Camera, status videos (DBVID_) to Pictures, teasers (DBTES_) to Download.
 */
public final class FileUtils {

    /**
     * Public and not final. A new value changes where every later getFolder call points, while
     * files already written stay where they were.
     */
    public static String appFolder = "DIGI_APP_CATCH";

    // WhatsApp's status folders, newest layout first
    public static final String STATUS_DIR_ONE = external("Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    public static final String STATUS_DIR_TWO = external("WhatsApp/Media/.Statuses");
    public static final String STATUS_DIR_THREE = external("Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
    public static final String STATUS_DIR_FOUR = external("WhatsApp Business/Media/.Statuses");

    private FileUtils() {
    }

    /**
     * Only the static status fields call this, so each of those paths is fixed when FileUtils is
     * first loaded and does not follow later storage changes.
     */
    private static String external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath();
    }

    /**
     * The app folder of that name, created if missing.
     */
    public static File getFolder(Context context, String name) {
        File folder = new File(new File(context.getFilesDir(), appFolder), name);
        // mkdirs returns false when the folder already exists, so its result is not used, and the
        // File is returned either way.
        folder.mkdirs();
        return folder;
    }

    /**
     * The path of {@link #getFolder}, without a trailing separator: a saved file's path minus this
     * prefix is "/" plus the file name.
     */
    public static String getFolderPath(Context context, String name) {
        return getFolder(context, name).getAbsolutePath();
    }

    /**
     * Writes the bitmap as name into the app folder and returns the file's path.
     */
    public static String saveBitmap(Context context, String folder, Bitmap bitmap, String name, Bitmap.CompressFormat format, int quality) {
        // The name is used as given. FileOutputStream truncates a file of the same name, so a save
        // overwrites it.
        File file = new File(getFolder(context, folder), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // An IOException from opening, writing or closing the stream becomes an
            // IllegalStateException naming the file. Callers therefore never get a null path back.
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
        return file.getAbsolutePath();
    }

    /**
     * Writes a working image (to share or to pass on) into appFolder itself.
     */
    public static String saveImage(Context context, Bitmap bitmap, String name, Bitmap.CompressFormat format, int quality) {
        return saveBitmap(context, "", bitmap, name, format, quality);
    }

    /**
     * DCIM/Camera, created if missing: saved banners and status images (BIMG_) go here.
     */
    public static String getDownloadDirectory() {
        // The public DCIM folder is shared storage, outside the app's private files, so it
        // survives clearing appFolder.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * The downloaded videos whose names start with prefix (DBVID_ in Pictures, DBTES_ in Download),
     * newest first, each with its thumbnail path in the Thumbnail folder (name.png).
     */
    public static List<Data> listDownloads(String prefix) {
        List<File> files = new ArrayList<>();
        for (String type : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS}) {
            // Both folders are searched for every prefix. listFiles returns null for a missing or
            // unreadable folder, which the next check skips.
            File[] found = Environment.getExternalStoragePublicDirectory(type).listFiles(file -> file.isFile() && file.getName().startsWith(prefix));
            if (found != null) {
                files.addAll(Arrays.asList(found));
            }
        }
        // Sorting by lastModified in descending order puts the newest first. A file that vanished
        // reports 0 and sorts last.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        File thumbnails = getFolder(DigitalBanner.getInstance(), "Thumbnail");
        List<Data> downloads = new ArrayList<>();
        for (File file : files) {
            // The thumbnail path is derived, never checked on disk: DBVID_1.mp4 maps to
            // Thumbnail/DBVID_1.png, and a name without .mp4 keeps its own name.
            downloads.add(new Data(file.getAbsolutePath(), new File(thumbnails, file.getName().replace(".mp4", ".png")).getAbsolutePath()));
        }
        return downloads;
    }

    /**
     * Copies source over target (making target's folder); false if it could not.
     */
    public static boolean copyFile(File source, File target) {
        try {
            // The target needs a parent path. REPLACE_EXISTING makes the copy overwrite an
            // existing target instead of failing.
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            // Any IOException, a missing source included, surfaces only as false.
            return false;
        }
    }

    /**
     * The file path behind a file: or MediaStore content: uri, or null when it has none.
     */
    public static String getPath(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A file Uri carries its path directly. Every other scheme is looked up through the
        // content resolver's DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Index 0 is DATA because it is the only column in the projection. A null or empty
            // cursor gives null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (IllegalArgumentException e) {
            // the provider has no file path column
            return null;
        }
    }
}
