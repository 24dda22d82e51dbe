/*
 * Center-crops a bitmap to a square and scales it to 480 by 480 with filtering.
 */
package com.gartanex.lucasmusica.util.image;

import android.graphics.Bitmap;

public final class BitmapUtils {

    private static final int SIZE = 480;

    private BitmapUtils() {
    }

    public static Bitmap transform(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // An 800 by 600 image keeps its middle 600 by 600, starting at x = 100, y = 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
    }
}
