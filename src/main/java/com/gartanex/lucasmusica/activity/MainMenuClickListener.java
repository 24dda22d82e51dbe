/*
 * Turns a tap on a main screen entry into an intent for a list screen, passing list positions as
 * firstPosition and secondPosition extras.
 */
package com.gartanex.lucasmusica.activity;

import android.content.Intent;
import android.view.View;

import com.lucas.musica.mp3.player.R;

final class MainMenuClickListener implements android.view.View.OnClickListener {

	final MainActivity activity;

	MainMenuClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		// Entries that also set secondPosition open MusicActivity; artist, album and folder pass
		// only firstPosition and open MusicListActivity.
		boolean showTitle = true;
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.main_local:
			intent.putExtra("firstPosition", 0);
			intent.putExtra("secondPosition", 0);
			showTitle = false;
			break;
		case R.id.main_artist:
			intent.putExtra("firstPosition", 4);
			break;
		case R.id.main_album:
			intent.putExtra("firstPosition", 1);
			break;
		case R.id.main_folder:
			intent.putExtra("firstPosition", 2);
			break;
		case R.id.main_favourite:
			intent.putExtra("firstPosition", 3);
			intent.putExtra("secondPosition", 0);
			showTitle = false;
			break;
		case R.id.main_recent_play:
			intent.putExtra("firstPosition", 0);
			intent.putExtra("secondPosition", 2);
			showTitle = false;
			break;
		default:
			intent.putExtra("firstPosition", 3);
			// Any other view id lands here and must carry an Integer tag, used as secondPosition
			// under firstPosition 3; a null tag would throw when unboxed.
			intent.putExtra("secondPosition", (Integer) view.getTag());
			showTitle = false;
			break;
		}
		if (showTitle) {
			intent.setClass(activity, MusicListActivity.class);
		} else {
			intent.setClass(activity, MusicActivity.class);
		}
		activity.startActivity(intent);
	}
}
