/*
 * Handles one equalizer seek bar. Band 10 sets the music stream volume directly; other bands set
 * an equalizer band level while the activity's equalizerEnabled flag is set, and update that
 * band's label and the stored settings when the drag ends.
 */
package com.gartanex.lucasmusica.activity;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

import com.gartanex.lucasmusica.model.equize.EqualizerManager;

final class EquizeBandSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final EquizeActivity activity;

    private int band;

    /**
     * Last progress seen by onProgressChanged, turned into the label value by onStopTrackingTouch.
     */
    private int progress;

    public EquizeBandSeekBarListener(EquizeActivity equizeActivity, int band) {
        activity = equizeActivity;
        this.band = band;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        // band 10 is the volume bar
        if (band==10) {
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newProgress, 0);
            return;
        }
        if (activity.equalizerEnabled) {
            progress = newProgress;
            // Progress is offset by bandLevelMax so the bar maps to levels centred on zero; with
            // bandLevelMax 1500, progress 2000 gives level 500.
            EqualizerManager.getInstance(activity.getApplicationContext()).setBandLevel((short) band, (short) (newProgress - activity.bandLevelMax));
            // Any manual band change moves the preset spinner back to position 0.
            if (activity.effectSpinner.getSelectedItemPosition() != 0) {
            	activity.effectSpinner.setSelection(0);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Log.i("EQUtils", "onStopTrackingTouch  " + activity.equalizerEnabled);
        if (band != 10 && activity.equalizerEnabled) {
            // With bandLevelMax 1500 and progress 2000, (2000 - 1500) * 15 / 1500 = 5; integer
            // division truncates toward zero.
            int dispLevel = (progress - activity.bandLevelMax) * 15 / activity.bandLevelMax;
            activity.bandLabels[band].setText(String.valueOf(dispLevel));
            // Settings are saved once when the drag ends, not on every progress step; the spinner's
            // Custom entry is reloaded so that choosing it shows the saved levels.
            EqualizerManager.getInstance(activity.getApplicationContext()).save();
            activity.presetAdapter.setPresets(activity.presetStore.getPresets());
        }
    }
}
