/*
 * Removes a song from the current list after confirmation and keeps playback consistent with what
 * is left.
 */
package com.gartanex.lucasmusica.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gartanex.lucasmusica.service.MusicPlayService;
import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.common.PlayerActions;

final class MusicRemoveClickListener implements android.content.DialogInterface.OnClickListener {

    final MusicActivity activity;

    private final SongItem music;

    MusicRemoveClickListener(MusicActivity musicActivity, SongItem song) {
        activity = musicActivity;
        music = song;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        dialoginterface.dismiss();
        // The current song is read before the delete so it can still be compared with the removed
        // one.
        SongItem currentMusic = MyApplication.getCurrentSong();
        activity.songStore.delete(music);
        activity.adapter.remove(music);
        // When the list becomes empty, all three positions reset to 0 and playback is stopped and
        // reset, ending the method.
        if (activity.adapter.isEmpty()) {
        	MyApplication.firstPosition = 0;
        	MyApplication.secondPosition = 0;
            MyApplication.songPosition = 0;
            activity.sendBroadcast(new Intent(PlayerActions.ACTION_STOP));
            activity.sendBroadcast(new Intent(PlayerActions.ACTION_RESET));
            return;
        }
        // If the removed song was the one playing, it is taken out of the play queue and
        // ACTION_PLAY_SELECTED is broadcast; otherwise nothing more happens.
        if (!music.equals(currentMusic)) {
            return;
        }
        MusicPlayService.playQueue.remove(currentMusic);
        activity.sendBroadcast(new Intent(PlayerActions.ACTION_PLAY_SELECTED));
    }
}
