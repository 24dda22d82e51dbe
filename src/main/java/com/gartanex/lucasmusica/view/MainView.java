/*
 * Builds the home screen from the main_view layout. Six fixed entries and one row per user
 * playlist pass their clicks to the listener from the activity, a long press on a row opens that
 * playlist through MainActivity, and the new-playlist button asks for a name in a dialog. The view
 * reads MyApplication.playlists and the current song directly, so refresh must be called after
 * either changes.
 */
package com.gartanex.lucasmusica.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.activity.MainActivity;
import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.entity.SongItem;

public class MainView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,
        DialogInterface.OnClickListener {

    private final MainActivity activity;
    /**
     * Receives clicks on the fixed entries and on playlist rows; rows carry their list index as
     * the tag.
     */
    private final View.OnClickListener listener;
    private final LinearLayout playlistsView;
    private final TextView currentSongView;
    /**
     * Replaced for each dialog, so the OK handler reads the field of the dialog just shown.
     */
    private EditText nameInput;

    public MainView(MainActivity activity, View.OnClickListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.main_view, this);
        int[] entries = {R.id.main_local, R.id.main_recent_play, R.id.main_favourite, R.id.main_album,
                R.id.main_folder, R.id.main_artist};
        for (int id : entries) {
            findViewById(id).setOnClickListener(listener);
        }
        findViewById(R.id.main_new_playlist).setOnClickListener(this);
        playlistsView = (LinearLayout) findViewById(R.id.main_playlists);
        currentSongView = (TextView) findViewById(R.id.main_current_song);
        // Filled once at construction; later changes need an explicit refresh.
        refresh();
    }

    public void refresh() {
        refreshPlaylists();
        updateCurrentSong();
    }

    public void refreshPlaylists() {
        // Rows are rebuilt from scratch, so each tag matches the current list position.
        playlistsView.removeAllViews();
        // Index 0, the favourites, has its own entry.
        for (int i = 1; i < MyApplication.playlists.size(); i++) {
            TextView row = new TextView(activity);
            row.setTextSize(18);
            row.setPadding(24, 16, 24, 16);
            row.setText(MyApplication.playlists.get(i).toString());
            // The index into MyApplication.playlists that onLongClick reads back.
            row.setTag(i);
            row.setOnClickListener(listener);
            row.setOnLongClickListener(this);
            playlistsView.addView(row);
        }
    }

    public void updateCurrentSong() {
        SongItem song = MyApplication.getCurrentSong();
        // Falls back to the no_song string when there is no current song.
        currentSongView.setText(song == null ? activity.getString(R.string.no_song) : song.getTitle() + " - " + song.getArtist());
    }

    @Override
    public void onClick(View view) {
        // Only the new-playlist button has this view as its click listener.
        nameInput = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle(R.string.new_playlist).setView(nameInput)
                .setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getText().toString();
        // An empty name creates nothing; otherwise a Playlist with id 0 and the typed name goes to
        // the activity.
        if (!TextUtils.isEmpty(name)) {
            activity.addPlaylist(new Playlist(0, name));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The tag is the list index set in refreshPlaylists.
        activity.openPlaylist((Playlist) MyApplication.playlists.get((Integer) view.getTag()));
        return true;
    }
}
