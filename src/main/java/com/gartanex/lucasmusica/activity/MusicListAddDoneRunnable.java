/*
 * Finishes an add-to-playlist run on the handler's thread: closes the progress dialog, reloads the
 * lists and confirms with a toast.
 */
package com.gartanex.lucasmusica.activity;

import com.lucas.musica.mp3.player.R;

final class MusicListAddDoneRunnable implements Runnable {

    final MusicListAddThread thread;

    MusicListAddDoneRunnable(MusicListAddThread musicListAddThread) {
        thread = musicListAddThread;
    }

    @Override
    public final void run() {
        thread.activity.progressDialog.dismiss();
        thread.activity.loadLists();
        // The adapter is redrawn only when its first position matches MyApplication.firstPosition.
        if (thread.activity.adapter.getFirstPosition() == MyApplication.firstPosition) {
            thread.activity.adapter.notifyDataSetChanged();
        }
        thread.activity.showToast(R.string.set_fav_tips);
    }
}
