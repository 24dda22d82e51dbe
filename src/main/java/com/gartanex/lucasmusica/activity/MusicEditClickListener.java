/*
 * Writes the title, artist and album typed into the edit dialog onto the song, saves the tags and
 * refreshes the list.
 */
package com.gartanex.lucasmusica.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.gartanex.lucasmusica.entity.SongItem;

final class MusicEditClickListener implements android.content.DialogInterface.OnClickListener {

    final MusicActivity activity;

    private final EditText nameInput;
    private final EditText artistInput;
    private final EditText albumInput;
    
    
    private final SongItem music;


    MusicEditClickListener(MusicActivity musicActivity, SongItem song, EditText nameText, EditText artistText, EditText albumText) {
        activity = musicActivity;
        music = song;
        nameInput = nameText;
        artistInput = artistText;
        albumInput = albumText;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        dialoginterface.dismiss();
        // Fields are set exactly as typed, empty text included; the song object changes in place
        // before the tag writer saves it, and notifyDataSetChanged redraws rows that show it.
        music.setTitle(nameInput.getText().toString());
        music.setArtist(artistInput.getText().toString());
        music.setAlbum(albumInput.getText().toString());
        activity.tagWriter.save(music);
        activity.adapter.notifyDataSetChanged();
    }

}
