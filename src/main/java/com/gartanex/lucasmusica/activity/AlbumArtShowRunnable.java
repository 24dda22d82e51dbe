/*
 * Sets a bitmap as the play screen's album image, reaching that screen through the activity field
 * of the load thread it was built with.
 */
package com.gartanex.lucasmusica.activity;

import android.graphics.Bitmap;

final class AlbumArtShowRunnable implements Runnable {

    private final AlbumArtLoadThread thread;
    private final Bitmap bitmap;

    AlbumArtShowRunnable(AlbumArtLoadThread loadThread, Bitmap art) {
        thread = loadThread;
        bitmap = art;
    }

    @Override
    public void run() {
        thread.activity.albumView.setImageBitmap(bitmap);
    }
}
