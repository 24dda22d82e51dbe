/*
 * Redraws the activity's list when run, so an adapter refresh can be queued as a task.
 */
package com.gartanex.lucasmusica.activity;

final class MusicListRefreshRunnable implements Runnable {

    final MusicListActivity activity;

    MusicListRefreshRunnable(MusicListActivity musicListActivity) {
        activity = musicListActivity;
    }

    @Override
    public final void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
