package com.gartanex.lucasmusica.activity;

/**
 * Reads the current music-stream volume into the activity and mirrors it on the volume bar.
 */
final class EquizeVolumeSyncRunnable implements Runnable {

	final EquizeActivity activity;

	EquizeVolumeSyncRunnable(EquizeActivity equizeActivity) {
		activity = equizeActivity;
	}

	@Override
	public final void run() {
		// Stream 3 is AudioManager.STREAM_MUSIC.
		activity.currentVolume = activity.audioManager.getStreamVolume(3);
		// setProgress also fires the volume bar's change listener, which writes this same value
		// back to the stream.
		activity.volumeBar.setProgress(activity.currentVolume);
	}
}
