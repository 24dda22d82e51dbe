/*
 * Action strings for the broadcasts that screens send to the player and for the refresh that
 * MusicController listens for; sender and receiver must use the same string.
 */
package com.gartanex.lucasmusica.common;

public final class PlayerActions {

    public static final String ACTION_PLAY_SELECTED = "com.lucas.musica.PLAY_SELECTED";
    public static final String ACTION_PLAY_PAUSE = "com.lucas.musica.PLAY_PAUSE";
    public static final String ACTION_NEXT = "com.lucas.musica.NEXT";
    public static final String ACTION_PREVIOUS = "com.lucas.musica.PREVIOUS";
    public static final String ACTION_STOP = "com.lucas.musica.STOP";
    public static final String ACTION_RESET = "com.lucas.musica.RESET";
    public static final String ACTION_REFRESH_WIDGET = "com.lucas.musica.REFRESH_WIDGET";

    private PlayerActions() {
    }
}
