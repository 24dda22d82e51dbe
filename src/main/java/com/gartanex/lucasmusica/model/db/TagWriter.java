/*
 * Copies a song's title, artist and album from the SongItem onto its MediaStore row, found by
 * appending the song id to the external audio URI. Other columns of that row are left unchanged.
 */
package com.gartanex.lucasmusica.model.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.SongItem;

public class TagWriter {

    public void save(SongItem song) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, song.getTitle());
        values.put(MediaStore.Audio.Media.ARTIST, song.getArtist());
        values.put(MediaStore.Audio.Media.ALBUM, song.getAlbum());
        MyApplication.instance.getContentResolver().update(
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.getId()), values, null, null);
    }
}
