/*
 * Ends the main activity when run, so the finish can be queued as a task.
 */
package com.gartanex.lucasmusica.activity;

final class MainFinishRunnable implements Runnable {

    final MainActivity activity;

    MainFinishRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
