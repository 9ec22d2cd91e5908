/*
 * Stand-in for a loaded Kwai full-screen ad: ready until shown; show reports onAdShow, then
 * onAdClose, on the main looper.
 */
package com.kwai.network.sdk.loader.common.full;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kwai.network.sdk.loader.common.interf.IKwaiFullScreenAdListener;

public abstract class KwaiFullScreenAd {
    private final String price;
    private final IKwaiFullScreenAdListener listener;
    private boolean ready = true;

    protected KwaiFullScreenAd(String price, IKwaiFullScreenAdListener listener) {
        this.price = price;
        this.listener = listener;
    }

    public String getPrice() {
        return price;
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }
}
