/*
 * Opens the edit dialog for the preset tapped in the chooser dialog, closing the chooser first.
 */
package com.gartanex.lucasmusica.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.gartanex.lucasmusica.a.PresetAdapter;

final class EquizePresetItemClickListener implements AdapterView.OnItemClickListener {

    final EquizeActivity activity;

    private final AlertDialog dialog;

    private final PresetAdapter adapter;

    EquizePresetItemClickListener(EquizeActivity equizeActivity, AlertDialog alertdialog, PresetAdapter presetadapter) {
        activity = equizeActivity;
        dialog = alertdialog;
        adapter = presetadapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        dialog.dismiss();
        // The flag is true for positions 22 and up, so position 21 passes false and 22 passes
        // true.
        activity.showEditDialog(adapter.getPreset(position), position >= 22);
    }
}
