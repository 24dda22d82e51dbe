/*
 * Robolectric tests of the equalizer screen. Each test adds one song, starts the app and opens
 * EquizeActivity. It then works the preset spinner, band bars, knobs, reverb spinner, volume bar
 * and dialogs. The checks cover both the widgets and the EqualizerManager singleton's effect
 * objects and stored settings. The setup fixes the band level range at -1500..1500, so a bar's
 * progress is its level plus 1500. For example, progress 2000 means level 500.
 */
package com.gartanex.lucasmusica.activity;

import static android.media.AudioManager.STREAM_MUSIC;
import static android.view.MotionEvent.*;
import static com.gartanex.lucasmusica.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.gartanex.lucasmusica.Phone;
import com.gartanex.lucasmusica.model.equize.EqualizerManager;
import com.lucas.musica.mp3.player.R;

import java.nio.*;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EquizeActivityTest {

    /**
     * Singleton fetched after the app has started; tests read its equalizer, reverb, bassBoost,
     * virtualizer and settings directly.
     */
    private EqualizerManager eq;

    @Before
    public void setUp() {
        boot();
        addSong("/sdcard/Music/a.mp3", "A", "Artist", "Album");
        Phone.start();
        eq = EqualizerManager.getInstance(app());
        // Packs the low and high limits as two native-order shorts, -1500 then 1500, into the
        // level range parameter; the progress and label numbers asserted below depend on this
        // range.
        eq.equalizer.setParameter(Equalizer.PARAM_LEVEL_RANGE, ByteBuffer.allocate(4)
                .order(ByteOrder.nativeOrder()).putShort((short) -1500).putShort((short) 1500).array());
    }

    private static EquizeActivity open() {
        // setup() takes the activity through create, start and resume; idling afterwards lets any
        // work it posted run before the test reads the views.
        EquizeActivity activity = Robolectric.buildActivity(EquizeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void touch(View view, int action, float x, float y) {
        // Each call builds a single event with down and event time 0 and no meta state, then idles
        // the looper so listener updates are visible to the next assertion.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    /**
     * Types the text into the open prompt through answer, then requires the latest toast to equal
     * the given string resource.
     */
    private static void enter(String text, int toast) {
        answer(text);
        assertEquals(app().getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The edit button shows a list of presets; clicking a row replaces it with a second dialog
     * whose view, holding the rename and delete buttons, is returned.
     */
    private static View edit(EquizeActivity activity, int position) {
        activity.findViewById(R.id.equze_btn_edit).performClick();
        ((ListView) shadowOf(dialog()).getView()).performItemClick(null, position, position);
        return shadowOf(dialog()).getView();
    }

    @Test
    public void opensWithStoredSettingsAndToggles() {
        // Stores preset 18, reverb mode 3 and stream volume 6 before opening. Band 0 should then
        // sit at progress 1200, which is level -300. Its label should read -3, since -300 * 15 /
        // 1500 = -3. The bars should stay disabled while the equalizer is off.
        eq.settings.savePresetPosition(18);
        eq.settings.saveModePosition(3);
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(STREAM_MUSIC, 6, 0);
        EquizeActivity activity = open();
        assertEquals("1200 -3 3 6 false false", activity.bandBars[0].getProgress() + " " + activity.bandLabels[0].getText() + " "
                + ((Spinner) activity.findViewById(R.id.equize_sp_reverb)).getSelectedItemPosition() + " "
                + activity.volumeBar.getProgress() + " " + activity.bandBars[0].isEnabled() + " " + eq.equalizer.getEnabled());
        // Turning the toggle on enables the bars, the equalizer and the reverb together; a freshly
        // opened screen still shows it on, so the state outlives the activity.
        activity.enableToggle.performClick();
        assertTrue(activity.bandBars[0].isEnabled() && eq.equalizer.getEnabled() && eq.reverb.getEnabled());
        assertTrue(open().enableToggle.isChecked());
    }

    @Test
    public void presetSpinnerAndDraggedBarSetTheEqualizer() {
        // Enabled first because the bars are disabled while the effect is off, as the first test
        // shows.
        eq.setEnabled(true);
        EquizeActivity activity = open();
        // Preset position 10 puts band 0 at progress 2000, level 500, on both the bar and the
        // equalizer.
        activity.effectSpinner.setSelection(10);
        idle();
        assertEquals("2000 500", activity.bandBars[0].getProgress() + " " + eq.equalizer.getBandLevel((short) 0));
        View bar = activity.bandBars[1];
        // A press and release at a quarter of the bar's height must land above level +300; only
        // the resulting level is asserted, not an exact mapping.
        touch(bar, ACTION_DOWN, 5, bar.getHeight() / 4f);
        touch(bar, ACTION_UP, 5, bar.getHeight() / 4f);
        int level = activity.bandBars[1].getProgress() - 1500;
        assertTrue(level > 300);
        // A manual drag sets the band's level, resets the stored preset index to 0, and labels the
        // bar with level * 15 / 1500 in integer division, so level 750 shows 7.
        assertEquals(level + " 0 " + level * 15 / 1500, eq.equalizer.getBandLevel((short) 1) + " "
                + eq.settings.getPresetIndex() + " " + activity.bandLabels[1].getText());
        // A reopened screen keeps both the dragged band 1 and band 0 from the preset.
        EquizeActivity reopened = open();
        assertEquals((level + 1500) + " 2000", reopened.bandBars[1].getProgress() + " " + reopened.bandBars[0].getProgress());
    }

    @Test
    public void knobsReverbVolumeHelpAndBack() {
        eq.setEnabled(true);
        EquizeActivity activity = open();
        // The bass knob is pressed at its right edge, mid-height, and the virtualizer knob at its
        // top centre. These give rounded strengths 833 and 500. Reverb position 4 selects
        // modes[4], and the bass strength is also kept in settings.
        View knob = activity.findViewById(R.id.equize_rv_bass);
        touch(knob, ACTION_DOWN, knob.getWidth(), knob.getHeight() / 2f);
        knob = activity.findViewById(R.id.equize_rv_virtual);
        touch(knob, ACTION_DOWN, knob.getWidth() / 2f, 0);
        ((Spinner) activity.findViewById(R.id.equize_sp_reverb)).setSelection(4);
        idle();
        assertEquals("833 500 " + EqualizerManager.modes[4] + " 833", eq.bassBoost.getRoundedStrength() + " "
                + eq.virtualizer.getRoundedStrength() + " " + eq.reverb.getPreset() + " " + eq.settings.getBassBoostStrength());

        // Pressing the top of the volume bar raises the music stream to the bar's maximum.
        touch(activity.volumeBar, ACTION_DOWN, 5, 0);
        assertEquals(activity.volumeBar.getMax(), activity.audioManager.getStreamVolume(STREAM_MUSIC));
        // The stream is set to 2 behind the bar's back, then a volume key is sent. After 100 ms of
        // looper time the bar must read 2 again, taken from the audio manager.
        activity.audioManager.setStreamVolume(STREAM_MUSIC, 2, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, activity.volumeBar.getProgress());

        activity.findViewById(R.id.equize_help).performClick();
        // Answering with no text must close the help dialog.
        answer(null);
        assertFalse(dialog().isShowing());
        activity.findViewById(R.id.equize_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savesRenamesAndDeletesPresets() {
        eq.setEnabled(true);
        EquizeActivity activity = open();
        activity.effectSpinner.setSelection(10);
        idle();
        // An empty name is refused with the input error toast, and the second save with a name
        // succeeds. The new preset is adapter index 23 and holds the current level 500 in band1.
        activity.findViewById(R.id.equze_btn_save).performClick();
        enter("", R.string.equize_edit_input_error);
        activity.findViewById(R.id.equze_btn_save).performClick();
        enter("Mine", R.string.equize_save_success);
        assertEquals(500, activity.presetAdapter.getPreset(23).band1);
        // Row 22 of the edit list refers to adapter preset 23, the one just saved, so the list is
        // offset by one from the adapter.
        edit(activity, 22).findViewById(R.id.equize_edit_rename).performClick();
        enter("Ours", R.string.equize_edit_rename_success);
        assertEquals("Ours", activity.presetAdapter.getPreset(23).name);
        // Deleting the saved preset leaves 23; row 21, not a user-saved preset, hides its delete
        // button.
        edit(activity, 22).findViewById(R.id.equize_edit_delete).performClick();
        assertEquals(23, activity.presetAdapter.getCount());
        assertEquals(View.GONE, edit(activity, 21).findViewById(R.id.equize_edit_delete).getVisibility());
    }
}
