/*
 * Shows the songs of one library view and lets the user play, file, edit or remove them. Two
 * intent extras pick the list the same way MyApplication.getSongs reads them, and the adapter
 * wraps that returned list, so removing through the adapter changes it. A tap copies the list into
 * the play queue, stores the positions in MyApplication, broadcasts a play request and opens the
 * player. A long press stores the song in selected and shows a menu; onClick then builds a second
 * dialog whose listener acts on that song.
 */
package com.gartanex.lucasmusica.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.activity.base.BaseActivity;
import com.gartanex.lucasmusica.common.PlayerActions;
import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.model.db.PlaylistDao;
import com.gartanex.lucasmusica.model.db.SongStore;
import com.gartanex.lucasmusica.model.db.TagWriter;
import com.gartanex.lucasmusica.service.MusicPlayService;

import java.util.ArrayList;

public class MusicActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {

    ArrayAdapter adapter;
    SongStore songStore = new SongStore();
    TagWriter tagWriter = new TagWriter();
    /**
     * The view number and the index within it; firstPosition 3 means a user playlist, and only
     * then does the long-press menu keep its fourth entry.
     */
    private int firstPosition;
    private int secondPosition;
    private ArrayList songs;
    /**
     * Song of the last long press; it is set before the menu shows, and onClick and its listeners
     * act on it.
     */
    private SongItem selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_list);
        firstPosition = getIntent().getIntExtra("firstPosition", 0);
        secondPosition = getIntent().getIntExtra("secondPosition", 0);
        // For views 0 and 3 this is the list MyApplication holds; for group views getGroups builds
        // new lists on each call, so changes to them are not kept.
        songs = MyApplication.getSongs(firstPosition, secondPosition);
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, songs);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    void deleteSong(SongItem song) {
        // Uses secondPosition as an index into MyApplication.playlists, so it expects
        // firstPosition 3; the row goes from the database and the song from the adapter's list.
        new PlaylistDao().deleteSong(song, (Playlist) MyApplication.playlists.get(secondPosition));
        adapter.remove(song);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Copies the list so later edits on this screen do not shift the queue; songPosition then
        // indexes this copy, which getCurrentSong reads.
        MusicPlayService.playQueue = new ArrayList(songs);
        MyApplication.firstPosition = firstPosition;
        MyApplication.secondPosition = secondPosition;
        MyApplication.songPosition = position;
        // Sent only after the shared positions are set, so a receiver that reads MyApplication
        // sees the tapped song.
        sendBroadcast(new Intent(PlayerActions.ACTION_PLAY_SELECTED));
        startActivity(new Intent(this, MusicPlayActivity.class));
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        selected = (SongItem) adapter.getItem(position);
        String[] items = getResources().getStringArray(R.array.music_menu);
        // Outside playlist views only the first three entries are kept, so onClick's default
        // branch (which 3) runs only for playlists; music_menu needs at least three entries or
        // this throws.
        if (firstPosition != 3) {
            items = new String[] {items[0], items[1], items[2]};
        }
        new AlertDialog.Builder(this).setTitle(selected.getTitle()).setItems(items, this).show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every follow-up dialog is titled with the selected song.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(selected.getTitle());
        switch (which) {
            case 0:
                // The dialog is created before its listener so the listener can be given it along
                // with the song.
                ListView listView = new ListView(this);
                listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, MyApplication.playlists));
                AlertDialog playlistsDialog = builder.setView(listView).create();
                listView.setOnItemClickListener(new MusicAddToFavouriteListener(this, playlistsDialog, selected));
                playlistsDialog.show();
                break;
            case 1:
                // Three fields prefilled with title, artist and album in that order; OK hands them
                // to MusicEditClickListener, and Cancel has no listener.
                LinearLayout fields = new LinearLayout(this);
                fields.setOrientation(LinearLayout.VERTICAL);
                EditText title = addField(fields, selected.getTitle());
                EditText artist = addField(fields, selected.getArtist());
                EditText album = addField(fields, selected.getAlbum());
                builder.setView(fields).setPositiveButton(R.string.ok, new MusicEditClickListener(this, selected, title, artist, album))
                        .setNegativeButton(R.string.cancel, null).show();
                break;
            case 2:
                // Asks with the delete_confirm text; only OK acts, through
                // MusicRemoveClickListener.
                builder.setMessage(R.string.delete_confirm).setPositiveButton(R.string.ok, new MusicRemoveClickListener(this, selected))
                        .setNegativeButton(R.string.cancel, null).show();
                break;
            default:
                // Reached only from playlist views; asks with remove_confirm and acts through
                // MusicDeleteClickListener on OK.
                builder.setMessage(R.string.remove_confirm).setPositiveButton(R.string.ok, new MusicDeleteClickListener(this, selected))
                        .setNegativeButton(R.string.cancel, null).show();
                break;
        }
    }

    /**
     * Adds one prefilled editable field to the vertical layout and returns it so the OK listener
     * can read the edited value later.
     */
    private EditText addField(LinearLayout fields, String text) {
        EditText field = new EditText(this);
        field.setText(text);
        fields.addView(field);
        return field;
    }
}
