/*
 * Builds the equalizer, bass boost, virtualizer and preset reverb for MyApplication.player,
 * restores their state from EqualizerSettings, and exposes setters for the controls. One instance
 * is shared through getInstance and rebuilt whenever the application's player object is replaced,
 * since the effects are tied to that player's audio session. Strength and enabled changes are
 * written to settings as they are made. Band levels are kept on the Equalizer and written into the
 * first preset only by save.
 */
package com.gartanex.lucasmusica.model.equize;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.EqualizerPreset;
import com.gartanex.lucasmusica.model.b.PresetStore;

public class EqualizerManager {

    /**
     * Reverb presets in the order setReverb indexes them, so a stored reverb index must lie in
     * 0..6.
     */
    public static final short[] modes = {
        PresetReverb.PRESET_NONE, PresetReverb.PRESET_SMALLROOM, PresetReverb.PRESET_MEDIUMROOM,
        PresetReverb.PRESET_LARGEROOM, PresetReverb.PRESET_MEDIUMHALL, PresetReverb.PRESET_LARGEHALL,
        PresetReverb.PRESET_PLATE
    };

    private static EqualizerManager instance;

    public final EqualizerSettings settings;
    public final Equalizer equalizer;
    public final BassBoost bassBoost;
    public final Virtualizer virtualizer;
    public final PresetReverb reverb;
    private final MediaPlayer player;

    private EqualizerManager(Context context) {
        player = MyApplication.player;
        settings = new EqualizerSettings(context);
        int session = player.getAudioSessionId();
        // Priority 0 on the player's audio session, so the effect only processes this player's
        // output.
        equalizer = new Equalizer(0, session);
        bassBoost = new BassBoost(0, session);
        virtualizer = new Virtualizer(0, session);
        // Reverb is an auxiliary effect on the output mix (session 0) that the player feeds.
        reverb = new PresetReverb(0, 0);
        player.attachAuxEffect(reverb.getId());
        player.setAuxEffectSendLevel(1f);
        // Settings are restored only after all four effects exist. Enabling comes last, so the
        // effects switch on with their saved values already set.
        applyPreset(settings.getPresetIndex());
        bassBoost.setStrength((short) settings.getBassBoostStrength());
        virtualizer.setStrength((short) settings.getVirtualizerStrength());
        setReverb(settings.getReverbIndex());
        setEnabled(settings.isEnabled());
    }

    public static synchronized EqualizerManager getInstance(Context context) {
        // Comparing player references gives a replaced player fresh effects on its own session.
        if (instance == null || instance.player != MyApplication.player) {
            instance = new EqualizerManager(context);
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        equalizer.setEnabled(enabled);
        bassBoost.setEnabled(enabled);
        virtualizer.setEnabled(enabled);
        reverb.setEnabled(enabled);
        settings.setEnabled(enabled);
    }

    public void setBandLevel(short band, short level) {
        equalizer.setBandLevel(band, level);
    }

    public void setFirstStrength(short strength) {
        bassBoost.setStrength(strength);
        settings.setBassBoostStrength(strength);
    }

    public void setSecondStrength(short strength) {
        virtualizer.setStrength(strength);
        settings.setVirtualizerStrength(strength);
    }

    public void setReverb(int position) {
        // Only the effect changes here; this method does not write the reverb index to settings.
        reverb.setPreset(modes[position]);
    }

    public void applyPreset(int position) {
        // A new PresetStore is read on each call, and position indexes its preset list.
        EqualizerPreset preset = new PresetStore().getPresets().get(position);
        int[] levels = {preset.band1, preset.band2, preset.band3, preset.band4, preset.band5};
        // Bands 0 to 4 are set, so the equalizer must offer at least five bands; levels are cast
        // to short as Equalizer takes them.
        for (short band = 0; band < levels.length; band++) {
            equalizer.setBandLevel(band, (short) levels[band]);
        }
    }

    public void save() {
        PresetStore store = new PresetStore();
        // The current band levels overwrite preset 0 of the store and are saved back through it.
        EqualizerPreset custom = store.getPresets().get(0);
        custom.band1 = equalizer.getBandLevel((short) 0);
        custom.band2 = equalizer.getBandLevel((short) 1);
        custom.band3 = equalizer.getBandLevel((short) 2);
        custom.band4 = equalizer.getBandLevel((short) 3);
        custom.band5 = equalizer.getBandLevel((short) 4);
        store.save(custom);
    }
}
