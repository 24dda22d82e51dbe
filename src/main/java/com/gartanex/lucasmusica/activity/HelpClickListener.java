/*
 * Closes whichever dialog it is attached to, on any button or item; it keeps nothing from the
 * activity passed in.
 */
package com.gartanex.lucasmusica.activity;

import android.content.DialogInterface;

final class HelpClickListener implements DialogInterface.OnClickListener {

    HelpClickListener(EquizeActivity equizeActivity) {
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
