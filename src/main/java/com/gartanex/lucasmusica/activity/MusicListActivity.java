/*
 * Lists the groups of one library view (album, folder or artist, as MyApplication.getGroups builds
 * and sorts them) and opens a tapped group's songs in MusicActivity. A long press offers the
 * playlists, and the chosen one is passed to addToPlaylist, which shows a progress dialog and
 * starts MusicListAddThread. The groups list belongs to this screen and backs the adapter, so
 * loadLists refills it in place.
 */
package com.gartanex.lucasmusica.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.a.MusicListAdapter;
import com.gartanex.lucasmusica.activity.base.BaseActivity;

import java.util.ArrayList;

public class MusicListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    MusicListAdapter adapter;
    Handler handler = new Handler();
    ProgressDialog progressDialog;
    /**
     * Backing list of the adapter; it is cleared and refilled, never replaced, so the adapter
     * keeps pointing at it.
     */
    private final ArrayList groups = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_list);
        // Defaults to view 1 (albums) when the extra is missing; the adapter must exist before
        // loadLists, which reads the view number from it.
        adapter = new MusicListAdapter(this, getIntent().getIntExtra("firstPosition", 1), groups);
        loadLists();
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadLists();
        // Rebuilds the groups from the current library each time the screen returns, then runs the
        // refresh runnable on the UI thread.
        runOnUiThread(new MusicListRefreshRunnable(this));
    }

    void loadLists() {
        groups.clear();
        groups.addAll(MyApplication.getGroups(adapter.getFirstPosition()));
    }

    void addToPlaylist(int list, int playlist) {
        // The dialog is kept in a package field; list is a group index and playlist an index into
        // MyApplication.playlists, passed to the thread in the order playlist, list.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.adding));
        new MusicListAddThread(this, playlist, list).start();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this, MusicActivity.class);
        intent.putExtra("firstPosition", adapter.getFirstPosition());
        // MusicActivity passes both numbers to MyApplication.getSongs; since groups are rebuilt in
        // the same sorted order, the index stays valid while the library is unchanged.
        intent.putExtra("secondPosition", position);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, MyApplication.playlists));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.add_to_playlist).setView(listView).create();
        // The dialog is created first so the listener can be given it together with the
        // long-pressed group's position.
        listView.setOnItemClickListener(new MusicListItemClickListener(this, dialog, position));
        dialog.show();
        return true;
    }
}
