/*
 * Test helpers that stand in for the device under Robolectric and drive the app. boot must run
 * before songs are added or the app starts, since it registers the media provider and the media
 * info every MediaPlayer source reports. start then follows the app from WelcomeActivity, through
 * the service it starts, to MainActivity. The dialog helpers act on the latest AlertDialog.
 */
package com.gartanex.lucasmusica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.android.providers.media.MediaProvider;
import com.gartanex.lucasmusica.activity.MainActivity;
import com.gartanex.lucasmusica.activity.WelcomeActivity;
import com.gartanex.lucasmusica.service.MusicPlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part under Robolectric (media store, media info, the started service), and taps.
 */
public final class Phone {

    /**
     * Every media source reports this length in milliseconds, three minutes.
     */
    public static final int DURATION = 180000;

    private Phone() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void boot() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Every data source, whatever its path, gets the same duration and a preparation delay of
        // 0.
        ShadowMediaPlayer.setMediaInfoProvider(Phone::mediaInfo);
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        return new ShadowMediaPlayer.MediaInfo(DURATION, 0);
    }

    public static void addSong(String path, String title, String artist, String album) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, path);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        // Inserts through the content resolver, so the rows reach the provider registered by boot.
        app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static ActivityController<MainActivity> start() {
        // WelcomeActivity is expected to start the play service and MainActivity during setup; the
        // next started service and activity are then taken from the shadow application.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowApplication shadowApp = shadowOf(app());
        Intent service = shadowApp.getNextStartedService();
        // Flags 0 and start id 1, as for a first start.
        Robolectric.buildService(MusicPlayService.class, service).create().startCommand(0, 1);
        return Robolectric.buildActivity(MainActivity.class, shadowApp.getNextStartedActivity()).setup();
    }

    public static void idle() {
        // Runs the tasks queued on the main looper, such as posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> activity, int first, int second) {
        // The two positions are passed as the firstPosition and secondPosition extras.
        return Robolectric.buildActivity(activity, new Intent(app(), activity)
                .putExtra("firstPosition", first).putExtra("secondPosition", second)).setup().get();
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void answer(String text) {
        // A null text skips typing and only presses OK. Otherwise the dialog's custom view must be
        // an EditText, as in MainView's new-playlist dialog.
        if (text != null) {
            ((EditText) shadowOf(dialog()).getView()).setText(text);
        }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work the click posted to the main looper finish before the caller checks
        // results.
        idle();
    }

    public static String started(Application app) {
        // Strips everything up to the last dot, so a.b.MainActivity becomes MainActivity.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }
}
