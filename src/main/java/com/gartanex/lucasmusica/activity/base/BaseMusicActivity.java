package com.gartanex.lucasmusica.activity.base;

import android.os.Bundle;
import android.view.View;

import com.gartanex.lucasmusica.entity.SongItem;

/**
 * A screen that follows the player: its controller calls onSongChanged or refreshContent after
 * every change that MusicPlayService reports.
 */
public abstract class BaseMusicActivity extends BaseActivity {

    public MusicController controller;

    protected abstract View createContentView();

    public abstract void refreshContent();

    public void handleMenuClicked(View v) {
    }

    public void onSongChanged(SongItem song) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        controller = new MusicController(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(controller);
        super.onDestroy();
    }
}
