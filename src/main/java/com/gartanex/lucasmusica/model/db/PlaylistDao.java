/*
 * Stores playlists in two SQLite tables, playlist (_id, name) and playlist_song (playlist_id,
 * song_id), and rebuilds Playlist objects from them against an in-memory song library.
 * loadPlaylists is the read path. The other methods each write one change straight to the database
 * and expect the Playlist to already carry its database id, which addPlaylist assigns from the
 * insert.
 */
package com.gartanex.lucasmusica.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.entity.SongItem;

import java.util.ArrayList;
import java.util.HashMap;

public class PlaylistDao {

    /**
     * Opened once when the DAO is built, from the application-wide database helper.
     */
    private final SQLiteDatabase db = MyApplication.database.getWritableDatabase();

    public ArrayList loadPlaylists(ArrayList library) {
        // Maps song id to SongItem so each playlist row can be resolved without rescanning the
        // library.
        HashMap songs = new HashMap();
        for (Object o : library) {
            songs.put(((SongItem) o).getId(), o);
        }
        ArrayList playlists = new ArrayList();
        Cursor cursor = db.query("playlist", new String[] {"_id", "name"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            Playlist playlist = new Playlist(cursor.getInt(0), cursor.getString(1));
            // Rows are ordered by rowid, so songs come back in the order addSong inserted them.
            Cursor songCursor = db.query("playlist_song", new String[] {"song_id"}, "playlist_id = ?",
                    new String[] {String.valueOf(playlist.getId())}, null, null, "rowid");
            while (songCursor.moveToNext()) {
                SongItem song = (SongItem) songs.get(songCursor.getInt(0));
                // Ids with no song in the library are skipped rather than failing the load.
                if (song != null) {
                    playlist.addSong(song);
                }
            }
            songCursor.close();
            playlists.add(playlist);
        }
        cursor.close();
        return playlists;
    }

    public void addSong(SongItem song, Playlist playlist) {
        ContentValues values = new ContentValues();
        values.put("playlist_id", playlist.getId());
        values.put("song_id", song.getId());
        db.insert("playlist_song", null, values);
    }

    public void deleteSong(SongItem song, Playlist playlist) {
        // Deletes every row for this pair, so a song added twice leaves the playlist entirely.
        db.delete("playlist_song", "playlist_id = ? AND song_id = ?",
                new String[] {String.valueOf(playlist.getId()), String.valueOf(song.getId())});
    }

    public void addPlaylist(Playlist playlist) {
        ContentValues values = new ContentValues();
        values.put("name", playlist.getName());
        // SQLiteDatabase.insert returns the new rowid, or -1 on failure, and that value becomes
        // the playlist id used by every later call.
        playlist.setId((int) db.insert("playlist", null, values));
    }

    public void renamePlaylist(Playlist playlist) {
        ContentValues values = new ContentValues();
        values.put("name", playlist.getName());
        db.update("playlist", values, "_id = ?", new String[] {String.valueOf(playlist.getId())});
    }

    public void deletePlaylist(Playlist playlist) {
        String[] id = {String.valueOf(playlist.getId())};
        // Song links go first, so no playlist_song rows are left pointing at a removed playlist
        // id.
        db.delete("playlist_song", "playlist_id = ?", id);
        db.delete("playlist", "_id = ?", id);
    }
}
