/*
 * Creates and opens the app's SQLite database, music.db at version 1. On first creation it makes
 * the playlist, playlist_song and preset tables, adds one playlist named by the favourite string,
 * then a custom preset with all bands 0 followed by the built-in presets. Upgrades change nothing.
 */
package com.gartanex.lucasmusica.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lucas.musica.mp3.player.R;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Pairs by index with the row of PRESET_BANDS at the same index, so both arrays must keep the
     * same order and length, here 22.
     */
    private static final String[] PRESET_NAMES = {
        "Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop",
        "Rock", "Acoustic", "Bass Booster", "Bass Reducer", "Deep", "Electronic", "Latin", "Live",
        "Lounge", "Piano", "R&B", "Treble Booster", "Vocal"
    };

    /**
     * Each row needs at least five entries, since insertPreset reads indices 0 to 4 into band1 to
     * band5.
     */
    private static final int[][] PRESET_BANDS = {
        {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100}, {0, 0, 0, 0, 0},
        {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0}, {500, 300, 0, 100, 300},
        {400, 200, -200, 200, 500}, {-100, 200, 500, 100, -200}, {500, 300, -100, 300, 500},
        {450, 250, 100, 200, 350}, {600, 400, 0, 0, 0}, {-600, -400, 0, 0, 0},
        {500, 300, 100, 300, -200}, {450, 100, -100, 300, 450}, {250, 0, -150, 150, 400},
        {-150, 100, 300, 200, 100}, {-300, 0, 100, 0, 150}, {300, 100, 300, 350, 400},
        {700, 500, -200, 250, 350}, {0, 0, 0, 400, 700}, {-150, 100, 400, 200, 0}
    };

    private final Context context;

    public DbHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising the number would open the database without
        // any schema change.
        super(context, "music.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE playlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        // Links playlists to songs by id with no key or constraint, so the same pair can be stored
        // twice.
        db.execSQL("CREATE TABLE playlist_song (playlist_id INTEGER, song_id INTEGER)");
        db.execSQL("CREATE TABLE preset (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, band1 INTEGER,"
                + " band2 INTEGER, band3 INTEGER, band4 INTEGER, band5 INTEGER)");
        ContentValues values = new ContentValues();
        // The first row of a new AUTOINCREMENT table, so the favourite playlist gets _id 1.
        values.put("name", context.getString(R.string.favourite));
        db.insert("playlist", null, values);
        // Inserted before the built-in presets so it takes _id 1, the row getEditablePresets
        // skips; new int[5] gives five zeros.
        insertPreset(db, context.getString(R.string.equize_custom), new int[5]);
        for (int i = 0; i < PRESET_NAMES.length; i++) {
            insertPreset(db, PRESET_NAMES[i], PRESET_BANDS[i]);
        }
    }

    /**
     * Writes bands[0] to bands[4] into band1 to band5; a shorter array throws.
     */
    private static void insertPreset(SQLiteDatabase db, String name, int[] bands) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        for (int i = 0; i < 5; i++) {
            values.put("band" + (i + 1), bands[i]);
        }
        db.insert("preset", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
