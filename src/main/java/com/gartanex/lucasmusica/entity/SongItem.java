/*
 * One library song with its tags, album id and file path; title, artist and album can be changed,
 * the other fields are fixed at construction.
 */
package com.gartanex.lucasmusica.entity;

public class SongItem {

    private int id;
    private String title;
    private String artist;
    private String album;
    /**
     * AlbumArtLoader appends this to the media store's album art address.
     */
    private long albumId;
    private String path;

    public SongItem(int id, String title, String artist, String album, long albumId, String path) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        // Two songs are equal when their ids match, even if edited tags differ; MusicController
        // uses this to tell a new song from a refresh.
        return o instanceof SongItem && ((SongItem) o).id == id;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only id.
        return id;
    }

    @Override
    public String toString() {
        // The title is the row text in plain list adapters.
        return title;
    }
}
