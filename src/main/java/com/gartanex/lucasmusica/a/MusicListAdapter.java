/*
 * Shows the group playlists of one library view as plain text rows and keeps that view's number,
 * so a click handler can pass it on with the row index.
 */
package com.gartanex.lucasmusica.a;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.gartanex.lucasmusica.entity.Playlist;

import java.util.ArrayList;

public final class MusicListAdapter extends ArrayAdapter {

    private final int firstPosition;

    public MusicListAdapter(Context context, int firstPosition, ArrayList groups) {
        super(context, android.R.layout.simple_list_item_1, groups);
        this.firstPosition = firstPosition;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    /**
     * Casts without a check, so every item must be a Playlist; MyApplication.getGroups returns
     * only Playlist objects.
     */
    public Playlist getList(int position) {
        return (Playlist) getItem(position);
    }
}
