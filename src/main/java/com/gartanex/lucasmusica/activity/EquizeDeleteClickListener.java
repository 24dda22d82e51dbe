/*
 * Deletes an equalizer preset when its delete entry is clicked, then refreshes the preset list and
 * confirms with a toast.
 */
package com.gartanex.lucasmusica.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.entity.EqualizerPreset;

final class EquizeDeleteClickListener implements android.view.View.OnClickListener {

    final EquizeActivity activity;

    private final AlertDialog dialog;

    private final EqualizerPreset preset;

    EquizeDeleteClickListener(EquizeActivity equizeActivity, AlertDialog alertdialog, EqualizerPreset equalizerpreset) {
        activity = equizeActivity;
        dialog = alertdialog;
        preset = equalizerpreset;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The adapter is reloaded from the store after the delete, so the removed preset drops out
        // of the shown list.
        activity.presetStore.delete(preset);
        activity.presetAdapter.setPresets(activity.presetStore.getPresets());
        activity.showToast(R.string.equize_edit_delete_success);
    }
}
