/*
 * Receives lyric load results and updates the playback screen only for the song now playing.
 */
package com.gartanex.lucasmusica.activity;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.model.lrc.LrcInfo;
import com.gartanex.lucasmusica.model.lrc.LrcLoadListener;

final class LrcLoadedListener implements LrcLoadListener {

	final MusicPlayActivity activity;

	LrcLoadedListener(MusicPlayActivity musicPlayActivity) {
		activity = musicPlayActivity;
	}

	@Override
	public final void onLrcLoaded(int songId, LrcInfo lrcInfo) {
		// A result for a song that is no longer current, or when nothing is playing, is dropped;
		// otherwise lyrics are shown, or the no-lyrics message when none loaded.
		if (MyApplication.getCurrentSong() == null
				|| MyApplication.getCurrentSong().getId() != songId) {
			return;
		} else {
			if (lrcInfo != null) {
				activity.updateLrc();
			} else {
				activity.lrcView.setMessage(activity.getString(R.string.no_lrc));
			}
			return;
		}
	}
}
