// Stand-in for the ad service's client library, which cannot be had here: it shows no ad.
package com.ijoysoft.ads;

import android.app.Activity;
import android.view.ViewGroup;

public class AdController {

    private static final AdController INSTANCE = new AdController();

    public static AdController getInstance() {
        return INSTANCE;
    }

    public void showBanner(ViewGroup container) {
    }

    public void showInterstitial(Activity activity) {
    }

    /** Shows no exit ad and goes on at once with what was to follow it. */
    public void showExitAd(Activity activity, Runnable next) {
        next.run();
    }
}
