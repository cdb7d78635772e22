/*
 * Extracts a zip archive entry by entry into a folder. It creates folders as needed and streams
 * each file through one reused buffer.
 */
package archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Unpacks every entry of the zip into targetDir (made if missing), keeping the entries' folders.
     * An entry that would land outside targetDir ("../x") is refused with an IOException.
     */
    public static void unzip(String zipFile, String targetDir) throws IOException {
        File target = new File(targetDir);
        // The trailing separator makes the prefix test match whole folder names, so a sibling such
        // as target2 does not pass as inside target.
        String root = target.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                // Canonical paths resolve .. parts and symbolic links before the comparison.
                // Throwing stops the extraction, and files already written stay on disk.
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An entry may come without a directory entry for its folder, so the parent is
                // created for each file.
                file.getParentFile().mkdirs();
                // FileOutputStream truncates an existing file, so a file extracted twice ends up
                // with the later entry's content.
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    // read returns -1 at the end of the current entry, not of the archive; the
                    // next getNextEntry moves on to the following entry.
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
