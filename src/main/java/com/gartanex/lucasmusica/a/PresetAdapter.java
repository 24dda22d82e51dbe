/*
 * Feeds equalizer presets to a spinner; each row shows the preset's toString, which is its name.
 */
package com.gartanex.lucasmusica.a;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.entity.EqualizerPreset;

import java.util.List;

public final class PresetAdapter extends ArrayAdapter<EqualizerPreset>
{
    public PresetAdapter(Context context, List<EqualizerPreset> presets)
    {
        super(context, R.layout.equize_spinner_textview, presets);
    }

    public EqualizerPreset getPreset(int position)
    {
        return getItem(position);
    }

    /**
     * Turns off auto-notify so clear and addAll do not each redraw the spinner, then notifies
     * once; ArrayAdapter's notifyDataSetChanged also sets the flag back to true.
     */
    public void setPresets(List<EqualizerPreset> presets)
    {
        setNotifyOnChange(false);
        clear();
        addAll(presets);
        notifyDataSetChanged();
    }
}
