/*
 * Main screen activity that builds a MainView and a PlaylistModel as its content. It refreshes the
 * view when the song changes, when the activity restarts and when a playlist is added. The menu
 * key and the menu button both open a MenuDialog, and back passes one of two runnables to the ad
 * controller. Banner ads and analytics calls follow the start, resume and pause callbacks.
 */
package com.gartanex.lucasmusica.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.analytics.agent.AnalyticsAgent;
import com.ijoysoft.ads.AdController;
import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.activity.base.BaseMusicActivity;
import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.model.a.PlaylistModel;
import com.gartanex.lucasmusica.view.MainView;
import com.gartanex.lucasmusica.view.MenuDialog;
import com.gartanex.lucasmusica.view.MenuView;

public class MainActivity extends BaseMusicActivity
{
	/**
	 * Static, so a single flag is shared by every instance and can be reached through the two
	 * accessors without an instance.
	 */
	public static boolean rateEnabled = true;
    MainView mainView;
	private PlaylistModel playlistModel;
	final String ratedKey = "rated";
	private String secondStartKey = "secondstrat";
	private boolean shownOnce;
	
	
	public static void setRateEnabled(boolean enabled) {
		rateEnabled = enabled;
	}
	public static boolean isRateEnabled() {
		return rateEnabled;
	}
	public MainActivity()
	{
		shownOnce = false;
	}

	@Override
	public final void onSongChanged(SongItem song)
	{
		super.onSongChanged(song);
		mainView.updateCurrentSong();
	}

	public final void openPlaylist(Playlist playlist)
	{
		// The model receives this activity and a refresh runnable built on it.
		playlistModel.open(this, playlist, new MainRefreshRunnable(this));
	}

	@Override
	protected final View createContentView()
	{
		// The model is created here along with the view, so openPlaylist and addPlaylist depend on
		// createContentView having run first.
		playlistModel = new PlaylistModel();
		mainView = new MainView(this, new MainMenuClickListener(this));
		return mainView;
	}

	public final void addPlaylist(Playlist playlist)
	{
		playlistModel.add(playlist);
		mainView.refreshPlaylists();
	}

	@Override
	public final void refreshContent()
	{
		mainView.refresh();
	}

	/**
	 * Ignores its view argument, which is why onKeyDown can pass null.
	 */
	@Override
	public void handleMenuClicked(View v)
	{
        MenuDialog dialog = new MenuDialog(this);
        dialog.init();
        MenuView menuview = new MenuView(this, new MainDialogCloseListener(this, dialog));
        dialog.setContent(menuview.getContentView(), false);
	}

	@Override
	public void onBackPressed()
    {
		boolean isPlaying = MyApplication.player.isPlaying();
		// Picks the runnable by playback state at the moment back is pressed: MainFinishRunnable
		// while playing, MainHideRunnable otherwise.
		AdController.getInstance().showExitAd(this, isPlaying ? new MainFinishRunnable(this) : new MainHideRunnable(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isConsumed = false;
		switch(keyCode)
		{
		default:
			isConsumed = super.onKeyDown(keyCode, event);
			break;
		// The menu key is consumed here and not passed to super, while every other key goes to
		// super.
		case KeyEvent.KEYCODE_MENU:
			handleMenuClicked(null);
			isConsumed = true;
			break;
		}
		return isConsumed;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onRestart()
    {
        super.onRestart();
        // Refreshes the view each time the activity comes back from being stopped.
        mainView.refresh();
    }

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Places the banner into the adlayout container on every start.
		AdController.getInstance().showBanner((ViewGroup) findViewById(R.id.adlayout));
	}
}
