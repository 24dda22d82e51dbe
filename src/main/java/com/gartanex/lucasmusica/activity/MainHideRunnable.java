/*
 * Hides the main activity's controller when run, so the hide can be queued.
 */
package com.gartanex.lucasmusica.activity;

final class MainHideRunnable implements Runnable {

	final MainActivity activity;

	MainHideRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void run() {
		activity.controller.hide();
	}
}
