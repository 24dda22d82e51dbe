/*
 * Listens for refresh broadcasts on behalf of one music screen. It remembers the last song it
 * reported, compares it by id with MyApplication.getCurrentSong, and calls onSongChanged for a new
 * song or refreshContent otherwise.
 */
package com.gartanex.lucasmusica.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.common.PlayerActions;
import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.service.MusicPlayService;

public class MusicController extends BroadcastReceiver {

    private final BaseMusicActivity activity;
    private SongItem song;

    MusicController(BaseMusicActivity activity) {
        this.activity = activity;
        // Starts from the song current at creation, so the first broadcast only refreshes unless
        // the song has moved on.
        song = MyApplication.getCurrentSong();
        activity.registerReceiver(this, new IntentFilter(PlayerActions.ACTION_REFRESH_WIDGET));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SongItem current = MyApplication.getCurrentSong();
        // A null current song, as with an empty queue, also just refreshes.
        if (current != null && !current.equals(song)) {
            song = current;
            activity.onSongChanged(current);
        } else {
            activity.refreshContent();
        }
    }

    /**
     * Stops the play service and closes the screen.
     */
    public void hide() {
        activity.stopService(new Intent(activity, MusicPlayService.class));
        activity.finish();
    }
}
