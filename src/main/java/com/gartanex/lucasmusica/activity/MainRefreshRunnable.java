/*
 * Refreshes the main activity's main view when run, so a refresh can be queued.
 */
package com.gartanex.lucasmusica.activity;

final class MainRefreshRunnable implements Runnable {

	final MainActivity activity;

	MainRefreshRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void run() {
		activity.mainView.refresh();
	}

}
