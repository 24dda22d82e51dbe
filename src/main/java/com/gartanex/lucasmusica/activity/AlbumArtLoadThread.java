package com.gartanex.lucasmusica.activity;

import android.graphics.Bitmap;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.common.artwork.AlbumArtLoader;
import com.gartanex.lucasmusica.util.image.BitmapUtils;

/**
 * Loads album art off the UI thread and posts its display to the activity's handler.
 */
final class AlbumArtLoadThread extends Thread {

	final MusicPlayActivity activity;
	  SongItem music;
	
	public AlbumArtLoadThread(MusicPlayActivity musicPlayActivity, SongItem song) {
		activity = musicPlayActivity;
		music = song;
	}

	@Override
	public final void run() {
		Bitmap bitmap = AlbumArtLoader.loadAlbumArt(music);
		if (bitmap == null) {
			// Falls back to the default large album image when the song has none.
			bitmap = AlbumArtLoader.loadResource(R.drawable.default_album_identify_large);
		}
		synchronized (activity) {
			// A load that ends after the song changed shows nothing; otherwise a pending display task
			// from an earlier load is cancelled, so older art is not shown over this one.
			if (!music.equals(MyApplication.getCurrentSong())) {
				return;
			}
			if (activity.albumArtTask != null) {
				activity.handler.removeCallbacks(activity.albumArtTask);
				activity.albumArtTask = null;
			}
			activity.albumArtTask = new AlbumArtShowRunnable(this, BitmapUtils.transform(bitmap));
			// Shown 100 ms later; a newer load can still cancel it through albumArtTask.
			activity.handler.postDelayed(activity.albumArtTask, 100L);
		}
	}
}
