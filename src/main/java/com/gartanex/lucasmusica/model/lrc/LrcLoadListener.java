/*
 * Receives a song's lyrics together with the song id they belong to; LrcLoader passes null when no
 * lyrics could be read.
 */
package com.gartanex.lucasmusica.model.lrc;

public interface LrcLoadListener {

    void onLrcLoaded(int songId, LrcInfo lrcInfo);
}
