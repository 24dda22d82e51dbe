/*
 * Creates one MediaPlayer and one database helper when the process starts and exposes them, with
 * the library, playlists and play positions, as static fields. The position fields name a song
 * list: getSongs turns a view number and an index into a list, and getCurrentSong reads
 * songPosition in the play queue. getGroups rebuilds its groups from songs on each call, so a
 * group index holds only while the library is unchanged.
 */
package com.gartanex.lucasmusica.activity;

import android.app.Application;
import android.media.MediaPlayer;

import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.model.db.DbHelper;
import com.gartanex.lucasmusica.service.MusicPlayService;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Holds the player and the state that the screens, the widgets and the service share.
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    public static DbHelper database;
    public static MediaPlayer player;
    public static int playState;
    /**
     * Index into MusicPlayService.playQueue, not into whatever list a screen shows.
     */
    public static int songPosition;
    public static int firstPosition;
    public static int secondPosition;
    public static ArrayList playlists = new ArrayList();
    public static ArrayList songs = new ArrayList();
    public static ArrayList recentSongs = new ArrayList();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = new DbHelper(this);
        player = new MediaPlayer();
        // A new process starts at the first queue entry with no recent songs and an empty queue,
        // until songs are loaded.
        playState = 0;
        songPosition = 0;
        firstPosition = 0;
        secondPosition = 0;
        recentSongs = new ArrayList();
        MusicPlayService.playQueue = new ArrayList();
    }

    public static SongItem getCurrentSong() {
        ArrayList queue = MusicPlayService.playQueue;
        // Returns null for an empty queue or a position past its end; a negative position passes
        // the check and makes get throw.
        return songPosition < queue.size() ? (SongItem) queue.get(songPosition) : null;
    }

    // 0/0 all songs, 0/2 recent play, 3/n playlist n, 1|2|4/n group n of getGroups.
    public static ArrayList getSongs(int first, int second) {
        if (first == 0) {
            // Any second other than 2 also returns the whole library.
            return second == 2 ? recentSongs : songs;
        }
        if (first == 3) {
            return ((Playlist) playlists.get(second)).getSongs();
        }
        // Rebuilds the groups only to index them, so second must be below the group count or get
        // throws.
        return ((Playlist) getGroups(first).get(second)).getSongs();
    }

    // The library by album (1), folder (2) or artist (4), sorted by name.
    public static ArrayList getGroups(int first) {
        TreeMap groups = new TreeMap();
        for (Object o : songs) {
            SongItem song = (SongItem) o;
            // Folder mode groups by the parent directory of the path; every name must be non-null,
            // since TreeMap's natural ordering throws on a null key.
            String name = first == 1 ? song.getAlbum() : first == 4 ? song.getArtist() : new File(song.getPath()).getParent();
            Playlist group = (Playlist) groups.get(name);
            if (group == null) {
                // Group playlists get id 0 and are not written to the database here.
                group = new Playlist(0, name);
                groups.put(name, group);
            }
            group.addSong(song);
        }
        // Values come back in key order: albums B, A, B give group A with one song, then group B
        // with two.
        return new ArrayList(groups.values());
    }
}
