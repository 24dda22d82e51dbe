/*
 * Adds a song to the playlist picked in a dialog, unless that playlist already holds a song with
 * the same file path. Both the in-memory playlist in MyApplication.playlists and the database are
 * updated.
 */
package com.gartanex.lucasmusica.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.model.db.PlaylistDao;

import java.util.Iterator;

final class MusicAddToFavouriteListener implements android.widget.AdapterView.OnItemClickListener {

    final MusicActivity activity;

    private final AlertDialog dialog;

    private final SongItem music;

    MusicAddToFavouriteListener(MusicActivity musicActivity, AlertDialog alertdialog, SongItem song) {
        activity = musicActivity;
        dialog = alertdialog;
        music = song;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        dialog.dismiss();
        boolean hasSameMusic = false;
        // Duplicates are found by comparing paths, not by equals, so two entries for one file
        // count as the same song.
        Iterator iterator = ((Playlist) MyApplication.playlists.get(position)).getSongs().iterator();
        String path = music.getPath();
        while (iterator.hasNext()) {
            if (path.equals(((SongItem) iterator.next()).getPath())) {
                hasSameMusic = true;
                break;
            }
        }
        // A duplicate only shows a toast and changes nothing; a new song is added to the in-memory
        // playlist and written through the DAO, keeping the two in step.
        if (hasSameMusic) {
            activity.showToast(R.string.list_contains_music);
        } else {
        	((Playlist) MyApplication.playlists.get(position)).addSong(music);
            new PlaylistDao().addSong(music, (Playlist) MyApplication.playlists.get(position));
            activity.showToast(R.string.set_fav_tips);
        }
    }
}
