/*
 * Reads the current music stream volume into the activity and moves its volume bar to match, so
 * the bar shows the present level.
 */
package com.gartanex.lucasmusica.activity;

import android.media.AudioManager;

final class EquizeVolumeSyncRunnable implements Runnable {

	final EquizeActivity activity;

	EquizeVolumeSyncRunnable(EquizeActivity equizeActivity) {
		activity = equizeActivity;
	}

	@Override
	public final void run() {
		activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		activity.volumeBar.setProgress(activity.currentVolume);
	}
}
