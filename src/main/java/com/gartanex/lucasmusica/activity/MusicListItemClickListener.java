/*
 * Handles a pick in the playlist chooser dialog: closes it and passes the stored list position and
 * the tapped item's position to addToPlaylist, in that order.
 */
package com.gartanex.lucasmusica.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class MusicListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MusicListActivity activity;

    private final AlertDialog dialog;

    private final int position;

    MusicListItemClickListener(MusicListActivity musicListActivity, AlertDialog alertdialog, int listPosition) {
        activity = musicListActivity;
        dialog = alertdialog;
        position = listPosition;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int itemPosition, long id) {
        dialog.dismiss();
        activity.addToPlaylist(position, itemPosition);
    }
}
