/*
 * Stand-in for the Adjust attribution SDK: each call is written as one log line, tag "Adjust",
 * with what it was given, in place of reaching Adjust's servers.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
        Log.i("Adjust", "onCreate appToken=" + config.appToken + " environment=" + config.environment + " processName=" + config.processName
                + " logLevel=" + config.logLevel);
    }

    public static void onResume() {
        Log.i("Adjust", "onResume");
    }

    public static void onPause() {
        Log.i("Adjust", "onPause");
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i("Adjust", "trackAdRevenue source=" + adRevenue.source + " revenue=" + adRevenue.revenue
                + " currency=" + adRevenue.currency + " network=" + adRevenue.network
                + " unit=" + adRevenue.unit + " placement=" + adRevenue.placement);
    }
}
