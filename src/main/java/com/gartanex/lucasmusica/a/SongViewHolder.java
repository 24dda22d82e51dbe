/*
 * Caches a row's artist and title TextViews so a recycled row needs no new view lookups.
 */
package com.gartanex.lucasmusica.a;

import android.widget.TextView;

final class SongViewHolder
{
    TextView playerName;
    TextView songName;

}
