/*
 * One equalizer preset row: id, name and five band levels; its name is the text list rows show.
 */
package com.gartanex.lucasmusica.entity;

public class EqualizerPreset {

    /**
     * 0 until stored; PresetStore.save inserts when it is 0.
     */
    public int id;
    public String name;
    public int band1;
    public int band2;
    public int band3;
    public int band4;
    public int band5;

    @Override
    public String toString() {
        return name;
    }
}
