package com.gartanex.lucasmusica.activity;

import android.app.AlertDialog;
import android.view.View;

import com.gartanex.lucasmusica.entity.EqualizerPreset;

/**
 * The edit dialog's rename entry: closes the edit dialog and opens the rename dialog for its
 * preset.
 */
final class EquizeApplyClickListener implements android.view.View.OnClickListener {

    final EquizeActivity activity;

    private final AlertDialog dialog;

    private final EqualizerPreset preset;

    EquizeApplyClickListener(EquizeActivity equizeActivity, AlertDialog alertdialog, EqualizerPreset equalizerpreset) {
        activity = equizeActivity;
        dialog = alertdialog;
        preset = equalizerpreset;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.showRenameDialog(preset);
    }
}
