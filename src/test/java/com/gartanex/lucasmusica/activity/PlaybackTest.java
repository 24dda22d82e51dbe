/*
 * Robolectric tests of playback through the service's broadcast actions, the play screen and the
 * three home-screen widgets. The setup adds three songs A, B and C as files in the cache
 * directory, and a lyric file for A. It serves album art only for album id 1; the media provider
 * numbers albums in insertion order, so only A has art. The helpers send an action and summarise
 * the player, read a view's top-left pixel, and wait for lyric and album-art loader threads. A
 * fourth helper summarises what the play screen shows.
 */
package com.gartanex.lucasmusica.activity;

import static com.gartanex.lucasmusica.Phone.*;
import static com.gartanex.lucasmusica.common.PlayerActions.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.gartanex.lucasmusica.entity.SongItem;
import com.gartanex.lucasmusica.model.lrc.LrcLoader;
import com.gartanex.lucasmusica.service.MusicPlayService;
import com.gartanex.lucasmusica.widget.*;
import com.lucas.musica.mp3.player.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * ARGB colours compared with an image view's top-left pixel to tell which drawable it shows.
     */
    static final int GREEN = 0xFF2E7D32, RED = 0xFFC62828, GREY = 0xFF607D8B;

    @Before
    public void start() throws Exception {
        boot();
        File dir = app().getCacheDir();
        for (String name : new String[] {"a", "b", "c"}) {
            addSong(dir + "/" + name + ".mp3", name.toUpperCase(), name, name);
        }
        // One tag line and two timed lines. "one" is at 0 s, and "two" is stamped at both 10.5 s
        // and 1:00, so after 11 s the lyric view shows "two".
        Files.write(new File(dir, "a.lrc").toPath(), "[ar:a]\n[00:00.00]one\n[00:10.50][01:00]two\n".getBytes());
        // Only album id 1 gets an art stream, so songs B and C fall back to whatever the views
        // show without art.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/external/audio/albumart/1"),
                () -> app().getResources().openRawResource(R.drawable.md_btn_play));
        com.gartanex.lucasmusica.Phone.start();
    }

    private static String playing(String action) {
        app().sendBroadcast(new Intent(action));
        idle();
        // The last broadcast after every action must be the widget refresh, so each state change
        // also updates the widgets.
        assertEquals(ACTION_REFRESH_WIDGET, shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1).getAction());
        // Summary as title, play state and isPlaying. For example, "B2true" is B playing,
        // "B1false" B paused and "C0false" C stopped.
        return MyApplication.getCurrentSong().getTitle() + MyApplication.playState + MyApplication.player.isPlaying();
    }

    private static int colour(View view, int id) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable();
        // A missing drawable or bitmap gives 0, which matches none of the colour constants.
        return drawable == null || drawable.getBitmap() == null ? 0 : drawable.getBitmap().getPixel(0, 0);
    }

    private static void settle() throws InterruptedException {
        // Joins every live lyric or album-art loader thread so their results are posted. Then 200
        // ms of looper time delivers those results to the views.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof LrcLoader || thread instanceof AlbumArtLoadThread) {
                thread.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String shown(MusicPlayActivity screen) throws InterruptedException {
        idle();
        settle();
        View view = screen.getWindow().getDecorView();
        // Title, whether the album art is the green image, the current lyric line, and whether the
        // play button shows the red image, which the tests expect while playing.
        return ((TextView) screen.findViewById(R.id.play_title)).getText() + " " + (colour(view, R.id.play_album) == GREEN)
                + " " + screen.lrcView.getText() + " " + (colour(view, R.id.btnPlay) == RED);
    }

    @Test
    public void servicePlaysPausesMovesWrapsAndStops() {
        // Starting from position 1 (B), play-pause toggles between states 2 and 1. Next wraps from
        // C to A and previous from A back to C. Stop and reset give state 0, and play-pause after
        // a stop plays again.
        MyApplication.songPosition = 1;
        String[] steps = {ACTION_PLAY_SELECTED, "B2true", ACTION_PLAY_PAUSE, "B1false", ACTION_PLAY_PAUSE, "B2true",
            ACTION_NEXT, "C2true", ACTION_NEXT, "A2true", ACTION_PREVIOUS, "C2true", ACTION_STOP, "C0false",
            ACTION_PLAY_PAUSE, "C2true", ACTION_RESET, "C0false"};
        for (int i = 0; i < steps.length; i += 2) {
            assertEquals(steps[i + 1], playing(steps[i]));
        }
        playing(ACTION_PLAY_SELECTED);
        // Plays C and lets it run past its duration plus a second; the replace accepts A either
        // playing or paused, so completion has moved on from C to A.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION + 1000));
        assertEquals("A2true", playing(ACTION_PLAY_PAUSE) .replace("1false", "2true"));
        // Recent songs are kept most recent first, each once, although C and A were played several
        // times.
        assertEquals("[A, C, B]", MyApplication.recentSongs.toString());
    }

    @Test
    public void screenShowsTheSongItsButtonsAndQueueDriveThePlayer() throws Exception {
        playing(ACTION_PLAY_SELECTED);
        MusicPlayActivity screen = Robolectric.buildActivity(MusicPlayActivity.class).setup().get();
        assertEquals("A true one true", shown(screen));
        // Eleven seconds of playback passes the 10.5 s stamp, so the lyric changes to "two".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("A true two true", shown(screen));
        screen.findViewById(R.id.btnPlay).performClick();
        assertEquals("A true two false", shown(screen));
        screen.findViewById(R.id.btnNext).performClick();
        // B has neither art nor lyrics, so the screen shows the no-lyrics string without green
        // art.
        String b = "B false " + screen.getString(R.string.no_lrc) + " true";
        assertEquals(b, shown(screen));
        screen.findViewById(R.id.btnPrevious).performClick();
        assertEquals("A true one true", shown(screen));
        // Runs B's art loader and lyric callback after A is current again. The screen must keep
        // showing A, so late results for a song that is no longer current are ignored.
        SongItem late = (SongItem) MusicPlayService.playQueue.get(1);
        new AlbumArtLoadThread(screen, late).run();
        new LrcLoadedListener(screen).onLrcLoaded(late.getId(), null);
        assertEquals("A true one true", shown(screen));
        screen.findViewById(R.id.play_queue).performClick();
        // The queue dialog's first row reads "1. A" in the highlight colour 0xFF2FC293 as the
        // current song; clicking row 2 closes the dialog and plays C.
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.song_name);
        assertEquals("1. A" + 0xFF2FC293, row.getText().toString() + row.getCurrentTextColor());
        list.performItemClick(null, 2, 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("C false " + screen.getString(R.string.no_lrc) + " true", shown(screen));
    }

    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        /**
         * Sends an update addressed by provider to every widget id of that provider, so the views
         * Robolectric keeps for each widget receive it.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = HomeScreen.class)
    public void widgetsShowTheSongAndDriveTheService() {
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app()));
        View[] widgets = {home.getViewFor(home.createWidget(Widget2x2Transparent.class, R.layout.widget_2x2)),
            home.getViewFor(home.createWidget(Widget4x1Transparent.class, R.layout.widget_four_transparent)),
            home.getViewFor(home.createWidget(Widget4x1White.class, R.layout.widget_four_white))};
        // Step 0 only reads the widgets. Later taps rotate through the three widgets by i % 3, and
        // after each tap all three must show the same title, art and play button.
        int[] taps = {0, R.id.btnPlay, R.id.btnNext, R.id.btnPrevious, R.id.btnPlay};
        String[] shown = {"A - a true false", "A - a true true", "B - b false true", "A - a true true", "A - a true false"};
        for (int i = 0; i < taps.length; i++) {
            if (i > 0) {
                widgets[i % 3].findViewById(taps[i]).performClick();
                idle();
            }
            for (View widget : widgets) {
                assertEquals(shown[i], ((TextView) widget.findViewById(R.id.widget_tv_small_music_title)).getText() + " "
                        + (colour(widget, R.id.widget_iv_album_pic) == GREEN) + " " + (colour(widget, R.id.btnPlay) == RED));
            }
        }
        // Clicking the root of the white widget launches the welcome screen.
        widgets[2].performClick();
        assertEquals("WelcomeActivity", started(app()));
    }
}
