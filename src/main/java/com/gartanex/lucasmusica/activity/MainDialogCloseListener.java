/*
 * Dismisses the given menu dialog when the menu signals it is closing, so closing the menu also
 * removes its dialog.
 */
package com.gartanex.lucasmusica.activity;

import com.gartanex.lucasmusica.view.MenuDialog;
import com.gartanex.lucasmusica.view.OnMenuCloseListener;

final class MainDialogCloseListener implements OnMenuCloseListener {

    final MainActivity activity;

    private final MenuDialog dialog;

    MainDialogCloseListener(MainActivity mainActivity, MenuDialog menuDialog) {
        activity = mainActivity;
        dialog = menuDialog;
    }

    @Override
    public final void onMenuClose() {
        dialog.dismiss();
    }
}
