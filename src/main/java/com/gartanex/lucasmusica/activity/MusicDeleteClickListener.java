/*
 * Confirms a song deletion from a dialog: it dismisses the dialog and hands the song to the
 * activity's deleteSong for the actual removal.
 */
package com.gartanex.lucasmusica.activity;

import android.content.DialogInterface;

import com.gartanex.lucasmusica.entity.SongItem;

final class MusicDeleteClickListener implements android.content.DialogInterface.OnClickListener {

    final MusicActivity activity;

    private final SongItem music;

    MusicDeleteClickListener(MusicActivity musicActivity, SongItem song) {
        activity = musicActivity;
        music = song;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        dialoginterface.dismiss();
        activity.deleteSong(music);
    }
}
