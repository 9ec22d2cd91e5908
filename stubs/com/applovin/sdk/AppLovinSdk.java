/*
 * Stand-in for the AppLovin SDK: initialize answers on the main looper, in place of AppLovin's
 * servers, with a configuration whose country code is the system property applovin.country.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(
                new AppLovinSdkConfiguration(System.getProperty("applovin.country", ""))));
    }
}
