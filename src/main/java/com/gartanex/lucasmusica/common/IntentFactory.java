/*
 * Static helper that builds an Intent carrying only the given action; it cannot be instantiated.
 */
package com.gartanex.lucasmusica.common;

import android.content.Intent;

public final class IntentFactory {

    private IntentFactory() {
    }

    public static Intent createIntent(String action) {
        return new Intent(action);
    }
}
