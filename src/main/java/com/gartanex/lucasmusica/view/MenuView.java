/*
 * Supplies the menu's content view and handles its one item: it opens the equalizer screen and
 * then tells the OnMenuCloseListener, so the caller can close the menu.
 */
package com.gartanex.lucasmusica.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lucas.musica.mp3.player.R;
import com.gartanex.lucasmusica.activity.EquizeActivity;

public class MenuView implements View.OnClickListener {

    private final Context context;
    private final OnMenuCloseListener listener;

    public MenuView(Context context, OnMenuCloseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public View getContentView() {
        // Inflated with no parent, so each call makes a fresh view with its own click wiring.
        View view = LayoutInflater.from(context).inflate(R.layout.menu_view, null);
        view.findViewById(R.id.menu_equalizer).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The listener is told after the start request, whichever view was clicked.
        context.startActivity(new Intent(context, EquizeActivity.class));
        listener.onMenuClose();
    }
}
