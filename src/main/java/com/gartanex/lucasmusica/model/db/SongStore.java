/*
 * Reads the device's music from MediaStore into SongItem objects, and deletes a song from
 * MediaStore, from disk and from the application's in-memory lists. load builds the library.
 * delete keeps MyApplication's songs, recent songs and every playlist in step with the removal.
 */
package com.gartanex.lucasmusica.model.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.entity.SongItem;

import java.io.File;
import java.util.ArrayList;

public class SongStore {

    private final ContentResolver resolver = MyApplication.instance.getContentResolver();

    public ArrayList load() {
        ArrayList songs = new ArrayList();
        // Only rows flagged as music are taken, sorted by title; the column order here fixes the
        // cursor indexes read below.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // A null cursor yields an empty list.
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            songs.add(new SongItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getLong(4), cursor.getString(5)));
        }
        cursor.close();
        return songs;
    }

    public void delete(SongItem song) {
        resolver.delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.getId()), null, null);
        // The result of File.delete is ignored, so a file that could not be removed still leaves
        // the song gone from every list.
        new File(song.getPath()).delete();
        MyApplication.songs.remove(song);
        MyApplication.recentSongs.remove(song);
        // Each playlist loses the song only in memory; the list removals match by SongItem.equals.
        for (Object playlist : MyApplication.playlists) {
            ((Playlist) playlist).getSongs().remove(song);
        }
    }
}
