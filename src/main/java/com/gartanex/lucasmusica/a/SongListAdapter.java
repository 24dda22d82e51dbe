/*
 * Feeds a list view with one row per song, showing "N. title" above " - artist" and coloring the
 * row at the shared playing position. Rows are inflated once and then recycled, with a
 * SongViewHolder kept in each row's tag so view lookups happen only when a row is first inflated.
 */
package com.gartanex.lucasmusica.a;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.activity.MyApplication;
import com.gartanex.lucasmusica.entity.SongItem;

import java.util.ArrayList;

/**
 * Lists songs as numbered rows and highlights the row whose position equals
 * MyApplication.songPosition.
 */
public final class SongListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * Raw list whose elements must be SongItem, because getSong casts each one. The list is held
     * as given and is not copied.
     */
    private ArrayList songs;
    private Context context;
    /**
     * Normal rows show the title in textColor and the artist in subtextColor, while the
     * highlighted row uses highlightColor for both.
     */
    private int textColor;
	private int subtextColor;
	private int highlightColor;
	
	private SongItem getSong(int position)
	{
		return (SongItem) songs.get(position);
	}
	
    public SongListAdapter(Context context, ArrayList songs)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.songs = songs;
        highlightColor = Color.argb(255, 47, 194, 147);
        textColor = Color.WHITE;
        subtextColor = Color.argb(255, 126, 123, 131);
    }
	
	@Override
	public final int getCount()
	{
		return songs.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return getSong(position);
	}

	/**
	 * The row position doubles as the item id.
	 */
	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		SongViewHolder holder;
		if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.popup_list_item, null);
            holder = new SongViewHolder();
            holder.songName = ((TextView) (convertView.findViewById(R.id.song_name)));
            holder.playerName = ((TextView) (convertView.findViewById(R.id.player_name)));
            convertView.setTag(holder);
        } else
		{
            holder = (SongViewHolder)convertView.getTag();
		}
        // Numbering is one-based, so position 0 shows "1. " before the title.
        holder.songName.setText((position + 1) + ". " + getSong(position).getTitle());
        holder.playerName.setText(" - " + getSong(position).getArtist());
        // Both branches set both colors on every bind, because a recycled row would otherwise keep
        // the colors from its previous position.
        if(position == MyApplication.songPosition)
        {
            holder.songName.setTextColor(highlightColor);
            holder.playerName.setTextColor(highlightColor);
        } else
        {
            holder.songName.setTextColor(textColor);
            holder.playerName.setTextColor(subtextColor);
        }
		return convertView;
	}
}
