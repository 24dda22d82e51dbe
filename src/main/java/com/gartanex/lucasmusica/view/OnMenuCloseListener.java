/*
 * Called by MenuView after it has started the equalizer screen, so the owner can dismiss the menu.
 */
package com.gartanex.lucasmusica.view;

public interface OnMenuCloseListener {

    void onMenuClose();
}
