/*
 * Robolectric tests of the song lists and the grouped lists of albums, folders and artists. Two
 * songs share the album Stones under /music/rock. The third, Charlie, is a real empty file in the
 * cache directory, so deleting it can be checked on disk. open(type, first, second) picks the
 * list. Tests check grouping order, adding a group or song to the first playlist only once, list
 * contents, playing from a list, editing tags into the media store and deleting a song everywhere.
 */
package com.gartanex.lucasmusica.activity;

import static com.gartanex.lucasmusica.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.*;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.entity.*;
import com.gartanex.lucasmusica.model.db.*;
import com.gartanex.lucasmusica.service.MusicPlayService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    private File charlie;

    @Before
    public void start() throws Exception {
        boot();
        // Created on disk so the delete test can check that the file is removed.
        charlie = new File(app().getCacheDir(), "c.mp3");
        charlie.createNewFile();
        addSong("/music/rock/a.mp3", "Alpha", "Zed", "Stones");
        addSong("/music/rock/b.mp3", "Bravo", "Amy", "Stones");
        addSong(charlie.getPath(), "Charlie", "Amy", "Blue");
        com.gartanex.lucasmusica.Phone.start();
    }

    /**
     * Joins the adapter's items with a comma after each, so an empty adapter gives an empty
     * string.
     */
    private static String items(ArrayAdapter adapter) {
        String items = "";
        for (int i = 0; i < adapter.getCount(); i++) {
            items += adapter.getItem(i) + ",";
        }
        return items;
    }

    /**
     * Long-clicks a row and picks a menu option. For option 0 it also picks the first playlist,
     * Favourites, from the follow-up list. It returns the latest toast, so callers can see whether
     * the add succeeded.
     */
    private static String menu(MusicActivity activity, int position, int item) {
        activity.onItemLongClick(null, null, position, position);
        shadowOf(dialog()).clickOnItem(item);
        if (item == 0) {
            ((ListView) shadowOf(dialog()).getView()).performItemClick(null, 0, 0);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static int storedFavourites() {
        // Reloads playlists from storage and counts the songs in the first one, Favourites.
        return ((Playlist) new PlaylistDao().loadPlaylists(MyApplication.songs).get(0)).getSongs().size();
    }

    @Test
    public void groupsAreSortedByNameAndAddedToAPlaylistOnce() throws Exception {
        // Group kinds 2, 4 and 1 list folders, artists and albums, each sorted by name.
        assertEquals("/music/rock," + charlie.getParent() + ",", items(open(MusicListActivity.class, 2, 0).adapter));
        assertEquals("Amy,Zed,", items(open(MusicListActivity.class, 4, 0).adapter));
        MusicListActivity albums = open(MusicListActivity.class, 1, 0);
        assertEquals("Blue,Stones,", items(albums.adapter));
        // Clicking the Stones album row opens its songs in MusicActivity.
        albums.onItemClick(null, null, 1, 1);
        assertEquals("MusicActivity", started(app()));
        // Adds the Stones album to Favourites twice. The add runs behind a progress dialog, so the
        // loop polls up to 100 times at 20 ms, idling each time, until the dialog closes. Both
        // rounds show the success toast, yet each song is stored only once.
        for (int round = 0; round < 2; round++) {
            albums.onItemLongClick(null, null, 1, 1);
            ((ListView) shadowOf(dialog()).getView()).performItemClick(null, 0, 0);
            for (int wait = 0; wait < 100 && albums.progressDialog.isShowing(); wait++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(app().getString(R.string.set_fav_tips), ShadowToast.getTextOfLatestToast());
        }
        assertEquals("[Alpha, Bravo] 2", ((Playlist) MyApplication.playlists.get(0)).getSongs() + " " + storedFavourites());
    }

    @Test
    public void eachListShowsItsSongsAndATapPlaysIt() {
        // Plays Charlie from the full list, then plays the first song of the first artist. The
        // queue becomes that artist's songs with positions 4/0, Bravo current and state 2, and the
        // play screen opens.
        open(MusicActivity.class, 0, 0).onItemClick(null, null, 2, 2);
        idle();
        MusicActivity amy = open(MusicActivity.class, 4, 0);
        amy.onItemClick(null, null, 0, 0);
        idle();
        assertEquals("[Bravo, Charlie] 4/0 Bravo 2 MusicPlayActivity", MusicPlayService.playQueue + " " + MyApplication.firstPosition
                + "/" + MyApplication.secondPosition + " " + MyApplication.getCurrentSong() + " " + MyApplication.playState + " " + started(app()));
        // Adds a playlist holding Alpha. The expected lists are all songs, the two recently played
        // songs newest first, an empty Favourites, the new playlist, and the artist list
        // unchanged.
        MyApplication.playlists.add(new Playlist(5, "Mine"));
        ((Playlist) MyApplication.playlists.get(1)).addSong((SongItem) MyApplication.songs.get(0));
        assertEquals("Alpha,Bravo,Charlie, Bravo,Charlie,  Alpha, Bravo,Charlie,", items(open(MusicActivity.class, 0, 0).adapter) + " "
                + items(open(MusicActivity.class, 0, 2).adapter) + " " + items(open(MusicActivity.class, 3, 0).adapter) + " "
                + items(open(MusicActivity.class, 3, 1).adapter) + " " + items(amy.adapter));
    }

    @Test
    public void addToPlaylistOnceThenRemoveItThere() {
        MusicActivity all = open(MusicActivity.class, 0, 0);
        // Adding the same song twice gives the success toast, then the already-in-list toast.
        assertEquals(app().getString(R.string.set_fav_tips), menu(all, 1, 0));
        assertEquals(app().getString(R.string.list_contains_music), menu(all, 1, 0));
        all.onItemLongClick(null, null, 0, 0);
        // Songs in the full list offer three menu items, which has no remove option.
        assertEquals(3, shadowOf(dialog()).getItems().length);
        MusicActivity favourites = open(MusicActivity.class, 3, 0);
        // Option 3 in the Favourites list removes the song after confirmation. The list and
        // storage both drop to 0 while the library keeps all three songs.
        menu(favourites, 0, 3);
        answer(null);
        assertEquals("0 0 3", favourites.adapter.getCount() + " " + storedFavourites() + " " + MyApplication.songs.size());
    }

    @Test
    public void editWritesTheTagsToTheMediaStore() {
        MusicActivity all = open(MusicActivity.class, 0, 0);
        // Option 1 opens the tag editor, a layout with the title at child 0 and the album at child
        // 2; the artist field at child 1 is left as it was.
        menu(all, 0, 1);
        LinearLayout fields = (LinearLayout) shadowOf(dialog()).getView();
        ((EditText) fields.getChildAt(0)).setText("Aria");
        ((EditText) fields.getChildAt(2)).setText("Rocks");
        answer(null);
        // Reads the edited row back from the media provider by its _data path.
        Cursor row = app().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {"title", "artist", "album"}, "_data = ?", new String[] {"/music/rock/a.mp3"}, null);
        row.moveToFirst();
        assertEquals("Aria Aria Zed Rocks", all.adapter.getItem(0) + " " + row.getString(0) + " " + row.getString(1) + " " + row.getString(2));
    }

    @Test
    public void deleteRemovesTheSongEverywhereAndMovesPlaybackOn() {
        MusicActivity all = open(MusicActivity.class, 0, 0);
        // Makes Charlie current before deleting it with option 2. Its file is gone, and the list
        // and queue drop it. Playback moves on to Alpha while still playing, and the song store
        // holds two songs.
        all.onItemClick(null, null, 2, 2);
        idle();
        menu(all, 2, 2);
        answer(null);
        assertEquals("false Alpha,Bravo, [Alpha, Bravo] Alpha 2 2", charlie.exists() + " " + items(all.adapter) + " " + MusicPlayService.playQueue
                + " " + MyApplication.getCurrentSong() + " " + MyApplication.playState + " " + new SongStore().load().size());
        // Deletes Alpha, now current, from the second artist's list, where it is the only song.
        // This leaves position 0 and play state 0.
        menu(open(MusicActivity.class, 4, 1), 0, 2);
        answer(null);
        assertEquals("0 0", MyApplication.songPosition + " " + MyApplication.playState);
    }
}
