/*
 * Reads the .lrc file next to a song's audio file on its own thread and hands the parsed lyrics to
 * a listener on the main thread. It is run with start(). getLrcInfo stays null until the posted
 * callback has run.
 */
package com.gartanex.lucasmusica.model.lrc;

import android.os.Handler;
import android.os.Looper;

import com.gartanex.lucasmusica.entity.SongItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class LrcLoader extends Thread {

    private final SongItem song;
    private final LrcLoadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LrcInfo lrcInfo;

    public LrcLoader(SongItem song, LrcLoadListener listener) {
        this.song = song;
        this.listener = listener;
    }

    public LrcInfo getLrcInfo() {
        return lrcInfo;
    }

    @Override
    public void run() {
        // Swaps the last extension for .lrc: /music/a.mp3 becomes /music/a.lrc, while
        // /music/v.1/song has no extension in its last segment and becomes /music/v.1/song.lrc.
        final LrcInfo info = read(song.getPath().replaceFirst("\\.[^./]*$", "") + ".lrc");
        // Posting to the main looper lets the listener update views, and lrcInfo is assigned on
        // the main thread as well.
        handler.post(new Runnable() {
            @Override
            public void run() {
                lrcInfo = info;
                listener.onLrcLoaded(song.getId(), info);
            }
        });
    }

    private static LrcInfo read(String path) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            try {
                return new LrcInfo(reader);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file gives null, which the listener receives as is.
            return null;
        }
    }
}
