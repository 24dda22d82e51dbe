/*
 * Robolectric tests of the main screen, started with two songs added out of title order; Alpha is
 * expected first and Bravo after it on next. Tests cover the welcome screen handing over to the
 * main screen and service. They check which list activity and position extras each entry opens,
 * and creating, renaming and deleting playlists through dialogs and PlaylistDao. They also cover
 * the menu dialog, back with and without playback, and the current-song line following player
 * broadcasts. The controller is kept so one test can drive the lifecycle.
 */
package com.gartanex.lucasmusica.activity;

import static com.gartanex.lucasmusica.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.Phone;
import com.gartanex.lucasmusica.common.PlayerActions;
import com.gartanex.lucasmusica.entity.Playlist;
import com.gartanex.lucasmusica.model.db.PlaylistDao;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Held so the restart test can take the same activity through pause, stop, restart, start and
     * resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        boot();
        addSong("/music/b.mp3", "Bravo", "Bob", "Two");
        addSong("/music/a.mp3", "Alpha", "Ann", "One");
        controller = Phone.start();
        main = controller.get();
    }

    /**
     * Returns the first playlist row's text, or an empty string when the row container has no
     * children.
     */
    private String rows() {
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.main_playlists);
        return rows.getChildCount() == 0 ? "" : ((TextView) rows.getChildAt(0)).getText().toString();
    }

    @Test
    public void welcomeLoadsTheSongsAndOpensTheMainScreen() {
        // Building the welcome screen must start a service and then open the main screen, whose
        // current-song line shows title and artist joined by " - ".
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertNotNull(shadowOf(app()).getNextStartedService());
        assertEquals("MainActivity", started(app()));
        assertEquals("Alpha - Ann", ((TextView) main.findViewById(R.id.main_current_song)).getText().toString());
    }

    @Test
    public void entriesOpenTheirListsAndANewPlaylistIsKept() {
        // Creates playlist Road first, so the playlists entry has a row to click.
        main.findViewById(R.id.main_new_playlist).performClick();
        answer("Road");
        int[] entries = {R.id.main_local, R.id.main_recent_play, R.id.main_favourite, R.id.main_playlists,
            R.id.main_album, R.id.main_folder, R.id.main_artist};
        String opened = "";
        // Each entry is clicked directly, or through its first child when it is a group. The
        // started activity's name and its firstPosition and secondPosition extras are recorded,
        // with -1 for a missing extra. For example, the album entry yields MusicListActivity1-1.
        for (int id : entries) {
            View entry = main.findViewById(id);
            (entry instanceof ViewGroup ? ((ViewGroup) entry).getChildAt(0) : entry).performClick();
            Intent intent = shadowOf(app()).peekNextStartedActivity();
            opened += started(app()) + intent.getIntExtra("firstPosition", -1) + intent.getIntExtra("secondPosition", -1) + " ";
        }
        assertEquals("MusicActivity00 MusicActivity02 MusicActivity30 MusicActivity31 MusicListActivity1-1 "
                + "MusicListActivity2-1 MusicListActivity4-1 ", opened);
        // Starting again must still list Road after Favourites, so the new playlist was stored,
        // not only held in memory.
        Phone.start();
        assertEquals("[Favourites, Road]", MyApplication.playlists.toString());
    }

    @Test
    public void playlistOptionsRenameAndDelete() {
        main.addPlaylist(new Playlist(0, "Road"));
        // Option 0 of the long-click menu renames the row to Trail; option 1 deletes it, leaving
        // no rows and only Favourites in storage.
        for (int option = 0; option < 2; option++) {
            ((ViewGroup) main.findViewById(R.id.main_playlists)).getChildAt(0).performLongClick();
            shadowOf(dialog()).clickOnItem(option);
            if (option == 0) {
                answer("Trail");
            }
            assertEquals(rows(), option == 0 ? "Trail" : "");
        }
        assertEquals("[Favourites]", new PlaylistDao().loadPlaylists(MyApplication.songs).toString());
    }

    @Test
    public void menuKeyAndMenuButtonOpenTheEqualizerThroughTheMenu() {
        // The menu key shows a dialog. Its equalizer item starts EquizeActivity and closes the
        // dialog. The button before the local entry must then show a different, new dialog.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.menu_equalizer).performClick();
        assertEquals("EquizeActivity", started(app()));
        assertFalse(menu.isShowing());
        ((ViewGroup) main.findViewById(R.id.main_local).getParent()).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != menu);
    }

    @Test
    public void backStopsTheServiceUnlessASongPlays() {
        // With nothing playing, back finishes the screen and stops the service. Once a song is
        // playing, back finishes without stopping it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNotNull(shadowOf(app()).getNextStoppedService());
        MainActivity second = Phone.start().get();
        second.sendBroadcast(new Intent(PlayerActions.ACTION_PLAY_SELECTED));
        idle();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertNull(shadowOf(app()).getNextStoppedService());
    }

    @Test
    public void currentSongFollowsThePlayerAndARestartRefreshes() {
        // Next moves the current song from Alpha to Bravo. A playlist added straight into
        // MyApplication.playlists appears as the first row only after the restart cycle refreshes
        // the screen.
        main.sendBroadcast(new Intent(PlayerActions.ACTION_NEXT));
        idle();
        assertEquals("Bravo - Bob", ((TextView) main.findViewById(R.id.main_current_song)).getText().toString());
        MyApplication.playlists.add(new Playlist(9, "Later"));
        controller.pause().stop().restart().start().resume();
        assertEquals("Later", rows());
    }
}
