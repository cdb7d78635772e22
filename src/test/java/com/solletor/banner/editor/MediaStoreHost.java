/*
 * Stands in for the phone's media store provider under Robolectric, with register() installing it
 * under MediaStore.AUTHORITY. Every row is an index into one list of files, and add() and insert()
 * share that id space. insert() also registers an output stream supplier, so opening the returned
 * URI for writing creates the file on disk. query() and delete() go from a URI's numeric id back
 * to the same File.
 */
package com.solletor.banner.editor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part that Robolectric lacks: the media store of a phone. An inserted image becomes a
 * file under external storage (RELATIVE_PATH/DISPLAY_NAME.jpg) that its output stream writes, each
 * row answers "_data" with its file, and a file added with add() plays a gallery photo.
 */
public class MediaStoreHost extends ContentProvider {

    /**
     * A row's id is its index here. Entries are never removed, so ids stay stable and delete()
     * only removes the file on disk.
     */
    private final List<File> files = new ArrayList<>();

    public static MediaStoreHost register() {
        return Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
    }

    /** A photo in the gallery: its content URI. */
    public Uri add(File file) {
        files.add(file);
        // The id is the list size minus one, so the first file gets id 0 and the next gets id 1.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size() - 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // The parent of the public DCIM directory is the external storage root, so RELATIVE_PATH
        // is resolved against that root.
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
        // With no RELATIVE_PATH the file goes into the Pictures directory.
        File dir = new File(root, folder == null ? Environment.DIRECTORY_PICTURES : folder);
        dir.mkdirs();
        // A name with no dot gets ".jpg", so "banner" becomes "banner.jpg", while "banner.png" is
        // kept as it is.
        File file = new File(dir, name.contains(".") ? name : name + ".jpg");
        Uri row = add(file);
        // The shadow resolver hands this stream to openOutputStream(row). The supplier cannot
        // throw a checked exception, so the FileNotFoundException is wrapped in an unchecked one.
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return row;
    }

    private File file(Uri uri) {
        // An id that no add() returned throws IndexOutOfBoundsException here.
        return files.get((int) ContentUris.parseId(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Whatever projection is asked for, the only column returned is "_data", in a single row.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Returns 1 only when a file existed and was removed.
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
