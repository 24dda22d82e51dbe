/*
 * Loads bitmaps either from the media store's album art entry for an album id or from the app's
 * resources.
 */
package com.gartanex.lucasmusica.common.artwork;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.SongItem;

import java.io.InputStream;

public final class AlbumArtLoader {

    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    private AlbumArtLoader() {
    }

    public static Bitmap loadAlbumArt(SongItem song) {
        try {
            // Any failure, such as an album with no art, a null stream or an image that cannot be
            // decoded, makes this return null; the finally block closes the stream even when
            // decoding throws.
            InputStream in = MyApplication.instance.getContentResolver()
                    .openInputStream(ContentUris.withAppendedId(ALBUM_ART, song.getAlbumId()));
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadResource(int id) {
        // Returns null when the resource cannot be decoded as a bitmap.
        return BitmapFactory.decodeResource(MyApplication.instance.getResources(), id);
    }
}
