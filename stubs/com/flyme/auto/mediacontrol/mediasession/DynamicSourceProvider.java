// Stand-in for the head unit's media-source provider
// ("content://com.flyme.auto.mediacontrol.mediasession.DynamicSourceProvider/media_source"), which is
// not published. It keeps one row per media source service, replaced on each insert, as the head
// unit's media UI would list them; query returns the rows.
package com.flyme.auto.mediacontrol.mediasession;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicSourceProvider extends ContentProvider {
    public static final String AUTHORITY = "com.flyme.auto.mediacontrol.mediasession.DynamicSourceProvider";
    private static final String PATH = "media_source";
    private static final String SERVICE = "MEDIA_SOURCE_SERVICE";
    private static final String[] COLUMNS = {"MEDIA_SOURCE_STATUS", SERVICE, "MEDIA_SOURCE_SHOW_ZOOM_BUTTON",
            "MEDIA_SOURCE_SHOW_IN_APP_LIBRARY", "MEDIA_SOURCE_ZOOM_PENDING_INTENT"};

    private final Map<String, ContentValues> mSources = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (!PATH.equals(uri.getLastPathSegment()) || values == null || values.getAsString(SERVICE) == null) {
            return null;
        }
        mSources.put(values.getAsString(SERVICE), new ContentValues(values));
        return Uri.withAppendedPath(uri, Uri.encode(values.getAsString(SERVICE)));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (ContentValues values : mSources.values()) {
            Object[] row = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                row[i] = values.get(COLUMNS[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
