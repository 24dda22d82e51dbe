/*
 * Reacts to selections in two equalizer spinners, told apart by mode. Mode 0 picks a preset and
 * mode 1 a reverb setting; each choice is saved through the equalizer manager's settings and then
 * applied.
 */
package com.gartanex.lucasmusica.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.gartanex.lucasmusica.model.equize.EqualizerManager;

final class EquizeSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final EquizeActivity activity;

    private int mode;

    public EquizeSpinnerItemSelectedListener(EquizeActivity equizeActivity, int mode) {
        activity = equizeActivity;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                // The position is stored on the activity and in settings even when it is not
                // applied to the equalizer.
                activity.currentPreset = position;
                EqualizerManager.getInstance(activity.getApplicationContext()).settings.savePresetPosition(position);
                // The activity's applyPreset gets the adapter's preset at this position only while
                // equalizerEnabled is false.
                if (!activity.equalizerEnabled) {
                    activity.applyPreset(activity.presetAdapter.getPreset(position));
                }
                // The preset reaches the equalizer only while the enable toggle is checked and no
                // bar is dragged (a drag moves the spinner to Custom and keeps its own levels).
                if (activity.enableToggle.isChecked() && !activity.equalizerEnabled) {
                    EqualizerManager.getInstance(activity.getApplicationContext()).applyPreset(position);
                }
                break;
            case 1:
                // The result of this call is not kept; the bounds check reads the static modes
                // array.
                EqualizerManager.getInstance(activity.getApplicationContext());
                // Positions past the end of modes are ignored, so they neither save nor set
                // reverb.
                if (position < EqualizerManager.modes.length) { 
                    Log.i("changle-position", String.valueOf(position));
                    EqualizerManager.getInstance(activity.getApplicationContext()).settings.saveModePosition(position);
                    EqualizerManager.getInstance(activity.getApplicationContext()).setReverb(position);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

}
