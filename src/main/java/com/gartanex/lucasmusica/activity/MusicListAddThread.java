/*
 * Copies every song of one list shown in the activity into a chosen playlist on a background
 * thread, then posts MusicListAddDoneRunnable to the activity's handler to update the screen.
 */
package com.gartanex.lucasmusica.activity;

import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.model.db.PlaylistDao;

import java.util.ArrayList;
import java.util.Iterator;

final class MusicListAddThread extends Thread {

    final MusicListActivity activity;

    private final int playlistPosition;

    private final int listPosition;

    MusicListAddThread(MusicListActivity musicListActivity, int first, int second) {
        activity = musicListActivity;
        playlistPosition = first;
        listPosition = second;
    }

    @Override
    public final void run() {
        Playlist playlist = (Playlist) MyApplication.playlists.get(playlistPosition);
        ArrayList songs = playlist.getSongs();
        ArrayList sourceSongs = activity.adapter.getList(listPosition).getSongs();
        PlaylistDao dao = new PlaylistDao();
        Iterator iterator = sourceSongs.iterator();
        while (iterator.hasNext()) {
            SongItem song = (SongItem) iterator.next();
            // contains uses SongItem.equals, so songs already in the playlist are skipped; each
            // new song goes into the in-memory list and the database together.
            if (!songs.contains(song)) {
                songs.add(song);
                dao.addSong(song, playlist);
            }
        }
        // Screen updates are posted to the handler rather than done here, because this runs off
        // the UI thread.
        activity.handler.post(new MusicListAddDoneRunnable(this));
    }
}
