/*
 * Saves the equalizer sliders as a new named preset when the dialog's button is pressed, then
 * reloads the spinner's presets and confirms with a toast. An empty name only shows an error toast
 * and saves nothing.
 */
package com.gartanex.lucasmusica.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.entity.EqualizerPreset;

final class SaveClickListener implements DialogInterface.OnClickListener {

    final EquizeActivity activity;

    private final EditText input;

    SaveClickListener(EquizeActivity equizeActivity, EditText edittext) {
        activity = equizeActivity;
        input = edittext;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        String name = input.getText().toString();
        if (TextUtils.isEmpty(name)) {
            activity.showToast(R.string.equize_edit_input_error);
            return;
        }
        // id stays 0, so PresetStore.save inserts a new row even when a preset with this name
        // exists.
        EqualizerPreset preset = new EqualizerPreset();
        preset.name = name;
        // Stores each slider's progress minus bandLevelMax: with bandLevelMax 1500, progress 1800
        // stores 300 and progress 1500 stores 0; bandBars needs at least five bars.
        preset.band1 = activity.bandBars[0].getProgress() - activity.bandLevelMax;
        preset.band2 = activity.bandBars[1].getProgress() - activity.bandLevelMax;
        preset.band3 = activity.bandBars[2].getProgress() - activity.bandLevelMax;
        preset.band4 = activity.bandBars[3].getProgress() - activity.bandLevelMax;
        preset.band5 = activity.bandBars[4].getProgress() - activity.bandLevelMax;
        activity.presetStore.save(preset);
        // Reloads every row in _id order, so the new preset appears last in the spinner.
        activity.presetAdapter.setPresets(activity.presetStore.getPresets());
        activity.showToast(R.string.equize_save_success);
    }
}
