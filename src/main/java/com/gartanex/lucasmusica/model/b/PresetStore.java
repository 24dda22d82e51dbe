/*
 * Reads and writes equalizer presets in the database's preset table. getPresets maps every row, in
 * _id order, to an EqualizerPreset; save inserts a preset whose id is 0 and stores the new row id
 * back into it, or else updates the row with that id; delete removes by id. getEditablePresets
 * drops the first row, which DbHelper creates as the custom preset.
 */
package com.gartanex.lucasmusica.model.b;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.EqualizerPreset;

import java.util.ArrayList;
import java.util.List;

public class PresetStore {

    /**
     * Order matters: getPresets reads each field by its index in this array.
     */
    private static final String[] COLUMNS = {"_id", "name", "band1", "band2", "band3", "band4", "band5"};

    /**
     * Opened from the shared helper when the store is built, so MyApplication.database must
     * already exist.
     */
    private final SQLiteDatabase db = MyApplication.database.getWritableDatabase();

    public List<EqualizerPreset> getPresets() {
        List<EqualizerPreset> presets = new ArrayList<>();
        Cursor cursor = db.query("preset", COLUMNS, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            EqualizerPreset preset = new EqualizerPreset();
            preset.id = cursor.getInt(0);
            preset.name = cursor.getString(1);
            preset.band1 = cursor.getInt(2);
            preset.band2 = cursor.getInt(3);
            preset.band3 = cursor.getInt(4);
            preset.band4 = cursor.getInt(5);
            preset.band5 = cursor.getInt(6);
            presets.add(preset);
        }
        cursor.close();
        return presets;
    }

    public List<EqualizerPreset> getEditablePresets() {
        // Throws on an empty table; otherwise drops the lowest _id, so of rows 1 to 23 it returns
        // 2 to 23.
        List<EqualizerPreset> presets = getPresets();
        presets.remove(0);
        return presets;
    }

    public void save(EqualizerPreset preset) {
        ContentValues values = new ContentValues();
        values.put("name", preset.name);
        values.put("band1", preset.band1);
        values.put("band2", preset.band2);
        values.put("band3", preset.band3);
        values.put("band4", preset.band4);
        values.put("band5", preset.band5);
        if (preset.id == 0) {
            // insert returns -1 when it fails, and that value is then kept as the id.
            preset.id = (int) db.insert("preset", null, values);
        } else {
            // An id with no matching row changes nothing and raises no error.
            db.update("preset", values, "_id = ?", new String[] {String.valueOf(preset.id)});
        }
    }

    public void delete(EqualizerPreset preset) {
        // Deleting an id with no row changes nothing.
        db.delete("preset", "_id = ?", new String[] {String.valueOf(preset.id)});
    }
}
