// Stand-in for the device's media store (authority "media"), which Robolectric lacks: the audio
// table of content://media/external/audio/media over SQLite. The start and the tests register it
// and insert a row per song file, as the device's media scanner would; album ids are given per
// album name.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, artist TEXT, album TEXT,"
                + " album_id INTEGER, _data TEXT, is_music INTEGER DEFAULT 1)");
        return true;
    }

    /** A URI that ends in an id stands for that row alone. */
    private static String where(Uri uri, String selection) {
        return "media".equals(uri.getLastPathSegment()) ? selection : "_id = ?";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        return "media".equals(uri.getLastPathSegment()) ? selectionArgs : new String[] {uri.getLastPathSegment()};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("audio", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!values.containsKey("album_id")) {
            long known = DatabaseUtils.longForQuery(db,
                    "SELECT IFNULL((SELECT album_id FROM audio WHERE album = ?), IFNULL(MAX(album_id), 0) + 1) FROM audio",
                    new String[] {values.getAsString("album")});
            values.put("album_id", known);
        }
        return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("audio", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("audio", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
