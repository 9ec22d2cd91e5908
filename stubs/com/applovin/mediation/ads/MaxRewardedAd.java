/*
 * Stand-in for a MAX rewarded ad; see MaxFullscreenAd. A shown ad also grants its reward. Each
 * getInstance gives a new ad.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {
    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    @Override
    void onShown(MaxAd ad) {
        listener.onUserRewarded(ad, new MaxReward());
    }
}
