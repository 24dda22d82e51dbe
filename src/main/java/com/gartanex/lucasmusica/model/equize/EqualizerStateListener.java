/*
 * Callbacks from the equalizer controls; both default to doing nothing, so implementers override
 * only what they need.
 */
package com.gartanex.lucasmusica.model.equize;

public interface EqualizerStateListener {

    default void setEqualizerEnabled(boolean enabled) {
    }

    default void onValueChanged(float value) {
    }
}
