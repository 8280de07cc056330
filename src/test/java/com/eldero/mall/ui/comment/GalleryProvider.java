/*
 * Serves a fixed list of file paths as a one-column image cursor, so the image selector sees a
 * gallery during tests. Every query ignores its URI, projection, selection and sort and returns
 * all paths in insertion order; writes change nothing.
 */
package com.eldero.mall.ui.comment;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The host's gallery (authority "media"): the pictures a test put in {@link #paths}. */
public class GalleryProvider extends ContentProvider {

    /**
     * Static, so every provider instance and every test share it; tests clear it before adding
     * paths.
     */
    static final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
