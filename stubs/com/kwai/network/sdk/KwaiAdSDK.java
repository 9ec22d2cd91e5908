/*
 * Stand-in for the Kwai ad SDK: init answers onSuccess on the main looper, in place of Kwai's
 * servers, and from then on gives the loader manager. The token and app id are taken and not used.
 */
package com.kwai.network.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.SdkConfig;

public class KwaiAdSDK {
    private static KwaiAdLoaderManager sAdLoaderManager;

    public static void init(Context context, SdkConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sAdLoaderManager = new KwaiAdLoaderManager();
            config.initCallback.onSuccess();
        });
    }

    public static KwaiAdLoaderManager getKwaiAdLoaderManager() {
        return sAdLoaderManager;
    }
}
