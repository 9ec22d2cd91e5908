/*
 * Holds one AppLovin MAX interstitial. Loading starts in the constructor, and a close or a failed
 * display starts a new load for the next request. showAd shows a ready ad; with none ready, the
 * caller gets onAdError at once and a load starts, so the game never waits. Each paid impression
 * is reported to Adjust through CoolCarMediation.
 */
package com.cybevio.coolcar.mediation;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class MaxAdInter implements MaxAdListener, MaxAdRevenueListener, CoolCarAd {
    private static final String AD_UNIT_ID = "YOUR_MAX_INTER_AD_UNIT_ID";
    private final MaxInterstitialAd mInterstitialAd;
    private MaxAd mAd;
    private CoolCarAdCallback mAdListener;

    public MaxAdInter(Activity activity) {
        mInterstitialAd = new MaxInterstitialAd(AD_UNIT_ID, activity);
        mInterstitialAd.setListener(this);
        mInterstitialAd.setRevenueListener(this);
        mInterstitialAd.loadAd();
    }

    public static MaxAdInter create(Activity activity) {
        return new MaxAdInter(activity);
    }

    @Override
    public double getAdRevenue() {
        double revenue = 0;
        if(mAd != null && mInterstitialAd.isReady()) {
            revenue = mAd.getRevenue();
        } else {
            mInterstitialAd.loadAd();
        }
        return revenue;
    }

    @Override
    public void showAd(CoolCarAdCallback callback) {
        if(mInterstitialAd.isReady()) {
            mAdListener = callback;
            mInterstitialAd.showAd("interstitial");
        } else {
            callback.onAdError();
            mInterstitialAd.loadAd();
        }
    }

    @Override
    public String getAdSource() {
        return "MAX";
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        mAd = ad;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if(mAdListener != null) {
            mAdListener.onAdShow();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        mInterstitialAd.loadAd();
        if(mAdListener != null) {
            mAdListener.onAdError();
            mAdListener = null;
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        mInterstitialAd.loadAd();
        if(mAdListener != null) {
            mAdListener.onAdClose();
            mAdListener = null;
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        CoolCarMediation.INSTANCE.onAdRevenue(ad);
    }
}
