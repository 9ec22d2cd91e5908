/*
 * Stand-in for what the MAX interstitial and rewarded ads share, in place of AppLovin's network: a
 * load answers on the main looper with an ad of the revenue in the system property max.revenue, or
 * with an error when it is unset. A loaded ad is ready until shown; showing it reports the display,
 * the paid impression and the close.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class MaxFullscreenAd<L extends MaxAdListener> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    protected L listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        handler.post(() -> {
            String revenue = System.getProperty("max.revenue");
            if (revenue != null) {
                loadedAd = new MaxAd(Double.parseDouble(revenue), adUnitId, null);
                listener.onAdLoaded(loadedAd);
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError("No fill"));
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd(String placement) {
        MaxAd ad = new MaxAd(loadedAd.getRevenue(), adUnitId, placement);
        loadedAd = null;
        handler.post(() -> {
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
            onShown(ad);
            listener.onAdHidden(ad);
        });
    }

    void onShown(MaxAd ad) {
    }
}
