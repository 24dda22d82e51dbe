/*
 * Applies the name typed into the rename dialog to a preset, saves it and refreshes the preset
 * list.
 */
package com.gartanex.lucasmusica.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.entity.EqualizerPreset;

final class EquizeRenameClickListener implements DialogInterface.OnClickListener {

    final EquizeActivity activity;

    private final EditText input;

    private final EqualizerPreset preset;

    EquizeRenameClickListener(EquizeActivity equizeActivity, EditText edittext, EqualizerPreset equalizerpreset) {
        activity  = equizeActivity;
        input = edittext;
        preset = equalizerpreset;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        String newName = input.getText().toString();
        // An empty name only shows an error toast and does not call dismiss; a non-empty name
        // dismisses the dialog, changes the preset object in place, saves it through the store and
        // reloads the adapter.
        if (!TextUtils.isEmpty(newName)) {
            d.dismiss();
            preset.name = newName;
            activity.presetStore.save(preset);
            activity.presetAdapter.setPresets(activity.presetStore.getPresets());
            activity.showToast(R.string.equize_edit_rename_success);
        } else {
            activity.showToast(R.string.equize_edit_input_error);
        }
    }
}
