/*
 * Keeps user playlists in the database and in MyApplication.playlists in step: add writes to both,
 * and open shows a rename/delete menu whose listener updates them and then runs done.
 */
package com.gartanex.lucasmusica.model.a;

import android.app.Activity;
import android.app.AlertDialog;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.model.db.PlaylistDao;

public class PlaylistModel {

    final PlaylistDao dao = new PlaylistDao();

    public void add(Playlist playlist) {
        dao.addPlaylist(playlist);
        MyApplication.playlists.add(playlist);
    }

    /**
     * done is run after a rename or delete so the caller can refresh its view; a dismissed menu
     * runs nothing.
     */
    public void open(Activity activity, Playlist playlist, Runnable done) {
        String[] items = {activity.getString(R.string.rename), activity.getString(R.string.delete)};
        new AlertDialog.Builder(activity).setTitle(playlist.getName())
                .setItems(items, new PlaylistOptionClickListener(this, activity, playlist, done)).show();
    }
}
