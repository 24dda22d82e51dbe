/*
 * Forwards value changes from an equalizer state control to the equalizer manager, as a short
 * strength for the first or second effect chosen by the channel given at construction.
 */
package com.gartanex.lucasmusica.activity;

import com.gartanex.lucasmusica.model.equize.EqualizerManager;
import com.gartanex.lucasmusica.model.equize.EqualizerStateListener;

final class EquizeBandGainListener implements EqualizerStateListener {

    final EquizeActivity activity;

    private int channel;

    public EquizeBandGainListener(EquizeActivity equizeActivity, int channel) {
        activity = equizeActivity;
        this.channel = channel;
    }

    @Override
    public final void onValueChanged(float value) {
        // Channel 0 sets the first strength and 1 the second; any other channel does nothing. The
        // value is scaled by 1000 and truncated, so 0.75 becomes 750.
        switch (channel) {
            case 0:
                EqualizerManager.getInstance(activity.getApplicationContext()).setFirstStrength((short) (value * 1000F));
                break;
            case 1:
                EqualizerManager.getInstance(activity.getApplicationContext()).setSecondStrength((short) (value * 1000F));
                break;
        }
    }
}
