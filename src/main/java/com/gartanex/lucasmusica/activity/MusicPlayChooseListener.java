/*
 * Plays the song picked from a menu dialog: closes the menu, stores the index in
 * MyApplication.songPosition and broadcasts ACTION_PLAY_SELECTED.
 */
package com.gartanex.lucasmusica.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gartanex.lucasmusica.common.PlayerActions;
import com.gartanex.lucasmusica.view.MenuDialog;

final class MusicPlayChooseListener implements android.widget.AdapterView.OnItemClickListener {

    final MusicPlayActivity activity;

    private final MenuDialog dialog;

    MusicPlayChooseListener(MusicPlayActivity musicPlayActivity, MenuDialog menuDialog) {
        activity = musicPlayActivity;
        dialog = menuDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        dialog.dismiss();
        // The intent carries no extras, so the choice reaches the player only through this shared
        // field, which must be set before the broadcast.
        MyApplication.songPosition = position;
        activity.sendBroadcast(new Intent(PlayerActions.ACTION_PLAY_SELECTED));
    }
}
