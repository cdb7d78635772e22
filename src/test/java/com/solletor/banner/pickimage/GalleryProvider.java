/*
 * Serves rows from a single static list that tests fill through add(). Tests must clear the list
 * themselves, because it outlives each test. Ids are 1-based and follow list order. insert()
 * reuses add(), so a camera capture gets a Camera-folder row, and the URI it returns carries the
 * new row's id so a later single-row query finds it.
 */
package com.solletor.banner.pickimage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media provider, as far as the gallery uses it: image rows (oldest first) with id,
 * name, file and folder; a whole-table or single-row query; an insert that gives the camera a
 * file in Pictures to write to.
 */
public class GalleryProvider extends ContentProvider {

    /**
     * Each row is {id, display name, file path, folder}, in the column order that query() maps
     * from.
     */
    public static final List<Object[]> rows = new ArrayList<>();

    /** A row for a file that exists in Pictures/folder. */
    public static File add(String folder, String name) {
        // No file is created here; tests write one when it should exist. The id is the list size
        // plus one, so ids stay unique only while rows are appended between clears.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder + "/" + name);
        rows.add(new Object[]{(long) rows.size() + 1, name, file.getPath(), folder});
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // The cursor takes the caller's projection. The projection must be non-null and name only
        // the four columns above, because any other name gives index -1 and an exception.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            // The whole-table URI matches every row. Any other URI is read as a single-row URI and
            // matches by its trailing id.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || ContentUris.parseId(uri) == (long) row[0]) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[java.util.Arrays.asList(columns).indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        add("Camera", values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // Right after add(), the list size equals the new row's id: the fifth row gets id 5, and
        // the URI ends in /5.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is removed or changed; both delete and update report 0 rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
