/*
 * A named song list, used both for stored playlists and for the in-memory groups built by
 * MyApplication; toString gives the name list rows show.
 */
package com.gartanex.lucasmusica.entity;

import java.util.ArrayList;

public class Playlist {

    private int id;
    private String name;
    private ArrayList songs = new ArrayList();

    public Playlist(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, so a caller that adds or removes songs changes this playlist.
     */
    public ArrayList getSongs() {
        return songs;
    }

    public void addSong(SongItem song) {
        songs.add(song);
    }

    @Override
    public String toString() {
        return name;
    }
}
