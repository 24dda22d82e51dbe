/*
 * Plays playQueue on the shared MyApplication.player, steered by broadcasts rather than binding.
 * The receiver turns each action into play, playPause, move, stop or reset, all of which read or
 * write MyApplication.songPosition and MyApplication.playState, and finishing a track advances to
 * the next one. playState is 0 when stopped or failed, 1 when paused and 2 when playing, as these
 * methods set it.
 */
package com.gartanex.lucasmusica.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.common.PlayerActions;
import com.gartanex.lucasmusica.entity.SongItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays the queue on MyApplication.player as the PlayerActions broadcasts ask, and sends
 * ACTION_REFRESH_WIDGET after every change.
 */
public class MusicPlayService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * Static and shared with the rest of the app; MyApplication.songPosition indexes into it.
     */
    public static ArrayList playQueue = new ArrayList();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (PlayerActions.ACTION_PLAY_SELECTED.equals(action)) {
                play();
            } else if (PlayerActions.ACTION_PLAY_PAUSE.equals(action)) {
                playPause();
            } else if (PlayerActions.ACTION_NEXT.equals(action)) {
                move(1);
            } else if (PlayerActions.ACTION_PREVIOUS.equals(action)) {
                move(-1);
            } else if (PlayerActions.ACTION_STOP.equals(action)) {
                stop();
            } else if (PlayerActions.ACTION_RESET.equals(action)) {
                reset();
            }
            // Runs after any received action, so the widget refresh is sent even when a step
            // returned early.
            refresh();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PlayerActions.ACTION_PLAY_SELECTED);
        filter.addAction(PlayerActions.ACTION_PLAY_PAUSE);
        filter.addAction(PlayerActions.ACTION_NEXT);
        filter.addAction(PlayerActions.ACTION_PREVIOUS);
        filter.addAction(PlayerActions.ACTION_STOP);
        filter.addAction(PlayerActions.ACTION_RESET);
        registerReceiver(receiver, filter);
        // Completion of any track the shared player plays comes back to this service.
        MyApplication.player.setOnCompletionListener(this);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The position wraps, so the queue repeats from the start after its last song.
        move(1);
        refresh();
    }

    void play() {
        if (playQueue.isEmpty()) {
            return;
        }
        // A position left beyond a shrunken queue falls back to the first song.
        if (MyApplication.songPosition >= playQueue.size()) {
            MyApplication.songPosition = 0;
        }
        SongItem song = (SongItem) playQueue.get(MyApplication.songPosition);
        MediaPlayer player = MyApplication.player;
        try {
            // reset comes first because MediaPlayer accepts setDataSource only in its idle state.
            player.reset();
            player.setDataSource(song.getPath());
            player.prepare();
            player.start();
            MyApplication.playState = 2;
        } catch (IOException e) {
            // A song that cannot be opened leaves the state at 0, so the next play/pause tries
            // play again.
            MyApplication.playState = 0;
        }
        // Removing first keeps each song once in the recent list and moves it to the front,
        // whether or not playback started.
        MyApplication.recentSongs.remove(song);
        MyApplication.recentSongs.add(0, song);
    }

    void playPause() {
        if (MyApplication.playState == 2) {
            MyApplication.player.pause();
            MyApplication.playState = 1;
        } else if (MyApplication.playState == 1) {
            MyApplication.player.start();
            MyApplication.playState = 2;
        } else {
            // Any other state, including 0, starts the current song from the beginning.
            play();
        }
    }

    void move(int step) {
        if (playQueue.isEmpty()) {
            return;
        }
        // Adding the size keeps the sum non-negative for step -1, since Java's % keeps the sign:
        // at position 0 of 5 songs, (0 - 1 + 5) % 5 = 4.
        MyApplication.songPosition = (MyApplication.songPosition + step + playQueue.size()) % playQueue.size();
        play();
    }

    void stop() {
        // State 0 skips MediaPlayer.stop, so it is only called on a player that reached playing or
        // paused.
        if (MyApplication.playState != 0) {
            MyApplication.player.stop();
        }
        MyApplication.playState = 0;
    }

    void reset() {
        MyApplication.player.reset();
        MyApplication.playState = 0;
    }

    void refresh() {
        sendBroadcast(new Intent(PlayerActions.ACTION_REFRESH_WIDGET));
    }
}
