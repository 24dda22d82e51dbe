/*
 * Loads the song library and the playlists into MyApplication, fills an empty play queue with
 * every song, starts MusicPlayService, opens MainActivity and finishes so Back does not return
 * here.
 */
package com.gartanex.lucasmusica.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartanex.lucasmusica.model.db.PlaylistDao;
import com.gartanex.lucasmusica.model.db.SongStore;
import com.gartanex.lucasmusica.service.MusicPlayService;

public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.songs = new SongStore().load();
        MyApplication.playlists = new PlaylistDao().loadPlaylists(MyApplication.songs);
        // A queue that already holds songs is kept, so a relaunch does not replace what was
        // playing.
        if (MusicPlayService.playQueue.isEmpty()) {
            MusicPlayService.playQueue.addAll(MyApplication.songs);
        }
        startService(new Intent(this, MusicPlayService.class));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
