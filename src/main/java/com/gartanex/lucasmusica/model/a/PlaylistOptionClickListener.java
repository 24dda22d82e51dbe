/*
 * One listener object serves both the option menu and the rename dialog it opens, telling them
 * apart by the which value. Picking rename builds an EditText and passes this same listener as the
 * OK handler, so the later positive click reads that field. Each path that changes the playlist
 * runs done afterwards.
 */
package com.gartanex.lucasmusica.model.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.Playlist;

/**
 * The playlist options: item 0 asks for a new name, which OK stores when it is not empty; item 1
 * deletes the playlist.
 */
final class PlaylistOptionClickListener implements DialogInterface.OnClickListener {

    final PlaylistModel model;

    private final Activity activity;

    private final Playlist playlist;

    private final Runnable done;

    /**
     * Set only when rename is picked; the positive branch reads it and is reached only from that
     * rename dialog.
     */
    private EditText input;

    PlaylistOptionClickListener(PlaylistModel playlistModel, Activity activity, Playlist playlist, Runnable done) {
        model = playlistModel;
        this.activity = activity;
        this.playlist = playlist;
        this.done = done;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // BUTTON_POSITIVE is -1, so it cannot clash with the menu indices 0 and 1.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // An empty name closes the dialog without saving or running done.
            if (!TextUtils.isEmpty(input.getText())) {
                playlist.setName(input.getText().toString());
                model.dao.renamePlaylist(playlist);
                done.run();
            }
        } else if (which == 0) {
            input = new EditText(activity);
            input.setText(playlist.getName());
            new AlertDialog.Builder(activity).setTitle(R.string.rename).setView(input)
                    .setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).show();
        } else {
            model.dao.deletePlaylist(playlist);
            MyApplication.playlists.remove(playlist);
            done.run();
        }
    }
}
