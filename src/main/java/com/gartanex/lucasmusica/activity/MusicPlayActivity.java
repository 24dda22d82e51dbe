/*
 * Shows the current song's title, album art and the lyric line for the play position, and sends
 * play/pause, previous and next as broadcasts. onSongChanged sets the title, starts a thread to
 * load the art and starts a new LrcLoader; while the screen is resumed, lrcTask shows the lyric
 * line for the player's position every 500 ms. The menu lists the play queue, and a pick goes to
 * MusicPlayChooseListener.
 */
package com.gartanex.lucasmusica.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.a.SongListAdapter;
import com.gartanex.lucasmusica.activity.base.BaseMusicActivity;
import com.gartanex.lucasmusica.common.PlayerActions;
import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.model.lrc.LrcInfo;
import com.gartanex.lucasmusica.model.lrc.LrcLoader;
import com.gartanex.lucasmusica.service.MusicPlayService;
import com.gartanex.lucasmusica.view.LrcView;
import com.gartanex.lucasmusica.view.MenuDialog;

public class MusicPlayActivity extends BaseMusicActivity implements View.OnClickListener {

    /**
     * Created with the activity on the main thread, so tasks it runs may touch views.
     */
    final Handler handler = new Handler();
    /**
     * Volatile, so a value written on one thread is seen by others.
     */
    volatile AlbumArtShowRunnable albumArtTask;
    LrcView lrcView;
    ImageView albumView;
    private TextView titleView;
    private ImageButton playButton;
    private LrcLoader lrcLoader;

    /**
     * Reposts itself after each update, so it repeats every 500 ms until onPause removes it.
     */
    private final Runnable lrcTask = new Runnable() {
        @Override
        public void run() {
            updateLrc();
            handler.postDelayed(this, 500L);
        }
    };

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.music_play, null);
        titleView = (TextView) view.findViewById(R.id.play_title);
        albumView = (ImageView) view.findViewById(R.id.play_album);
        lrcView = (LrcView) view.findViewById(R.id.play_lrc);
        playButton = (ImageButton) view.findViewById(R.id.btnPlay);
        playButton.setOnClickListener(this);
        view.findViewById(R.id.btnPrevious).setOnClickListener(this);
        view.findViewById(R.id.btnNext).setOnClickListener(this);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate builds the views and the controller, so they exist here; with an empty
        // queue or a position past its end nothing is shown yet.
        super.onCreate(savedInstanceState);
        if (MyApplication.getCurrentSong() != null) {
            onSongChanged(MyApplication.getCurrentSong());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the lyric loop at once; removeCallbacks in onPause stops it, so only one loop
        // runs at a time.
        handler.post(lrcTask);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(lrcTask);
        super.onPause();
    }

    @Override
    public void onSongChanged(SongItem song) {
        titleView.setText(song.getTitle());
        new AlbumArtLoadThread(this, song).start();
        // Clears the previous song's lyric before the new loader is in place; updateLrc then shows
        // nothing while getLrcInfo returns null.
        lrcView.setMessage("");
        lrcLoader = new LrcLoader(song, new LrcLoadedListener(this));
        lrcLoader.start();
        refreshContent();
    }

    @Override
    public void refreshContent() {
        // playState 2 shows the pause icon; any other value shows play.
        playButton.setImageResource(MyApplication.playState == 2 ? R.drawable.md_btn_pause : R.drawable.md_btn_play);
    }

    void updateLrc() {
        // Skips the update when no song was ever shown or the loader has no lyrics; otherwise
        // picks the line for the player's position in milliseconds.
        LrcInfo info = lrcLoader == null ? null : lrcLoader.getLrcInfo();
        if (info != null) {
            lrcView.setLine(info.getLine(MyApplication.player.getCurrentPosition()));
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than previous and next, which here is the play button, sends play/pause.
        String action = PlayerActions.ACTION_PLAY_PAUSE;
        if (v.getId() == R.id.btnPrevious) {
            action = PlayerActions.ACTION_PREVIOUS;
        } else if (v.getId() == R.id.btnNext) {
            action = PlayerActions.ACTION_NEXT;
        }
        sendBroadcast(new Intent(action));
    }

    @Override
    public void handleMenuClicked(View v) {
        MenuDialog dialog = new MenuDialog(this);
        dialog.init();
        ListView list = new ListView(this);
        // Lists the shared queue itself and moves the list to the current song so it is in view.
        list.setAdapter(new SongListAdapter(this, MusicPlayService.playQueue));
        list.setOnItemClickListener(new MusicPlayChooseListener(this, dialog));
        list.setSelection(MyApplication.songPosition);
        dialog.setContent(list, true);
    }
}
