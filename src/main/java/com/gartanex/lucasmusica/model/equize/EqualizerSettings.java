/*
 * Keeps the equalizer state in the private SharedPreferences file "equalizer": preset and reverb
 * positions, the enabled flag, and the bass boost and virtualizer strengths. Getters fall back to
 * 0 or false when a key was never written. Every setter commits with apply, which updates the
 * in-memory values at once and writes to disk in the background.
 */
package com.gartanex.lucasmusica.model.equize;

import android.content.Context;
import android.content.SharedPreferences;

public class EqualizerSettings {

    private final SharedPreferences prefs;

    public EqualizerSettings(Context context) {
        prefs = context.getSharedPreferences("equalizer", Context.MODE_PRIVATE);
    }

    public int getPresetIndex() {
        return prefs.getInt("preset", 0);
    }

    public void savePresetPosition(int position) {
        prefs.edit().putInt("preset", position).apply();
    }

    public int getReverbIndex() {
        return prefs.getInt("reverb", 0);
    }

    /**
     * Stored under the "reverb" key that getReverbIndex reads.
     */
    public void saveModePosition(int position) {
        prefs.edit().putInt("reverb", position).apply();
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).apply();
    }

    public int getBassBoostStrength() {
        return prefs.getInt("bass", 0);
    }

    public void setBassBoostStrength(int strength) {
        prefs.edit().putInt("bass", strength).apply();
    }

    public int getVirtualizerStrength() {
        return prefs.getInt("virtualizer", 0);
    }

    public void setVirtualizerStrength(int strength) {
        prefs.edit().putInt("virtualizer", strength).apply();
    }
}
