// Stand-in for the analytics service's client library, which cannot be had here: it reports nothing.
package com.analytics.agent;

import android.content.Context;

public class AnalyticsAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
