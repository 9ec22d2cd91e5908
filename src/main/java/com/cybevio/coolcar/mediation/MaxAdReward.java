/*
 * Same load and show flow as MaxAdInter, but for a MAX rewarded unit. The reward event is ignored,
 * so the caller only learns of show, error and close.
 */
package com.cybevio.coolcar.mediation;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class MaxAdReward implements MaxRewardedAdListener, MaxAdRevenueListener, CoolCarAd {
    /**
     * Passed to getInstance as the unit to load.
     */
    private static final String AD_UNIT_ID = "YOUR_MAX_REWARD_AD_UNIT_ID";
    private final MaxRewardedAd mRewardedAd;
    /**
     * This is the last ad reported by onAdLoaded, and showing it does not clear it. getAdRevenue
     * also checks isReady, so a shown ad's revenue is not offered again.
     */
    private MaxAd mAd;
    /**
     * Holds the callback of the show in progress. It is set only when a show starts and cleared on
     * close or display failure, so later events with no pending show reach no one.
     */
    private CoolCarAdCallback mAdListener;

    public MaxAdReward(Activity activity) {
        mRewardedAd = MaxRewardedAd.getInstance(AD_UNIT_ID, activity);
        mRewardedAd.setListener(this);
        mRewardedAd.setRevenueListener(this);
        // Loading starts at construction, so an ad may be ready by the first show.
        mRewardedAd.loadAd();
    }

    public static MaxAdReward create(Activity activity) {
        return new MaxAdReward(activity);
    }

    @Override
    public double getAdRevenue() {
        // Returns the ready ad's revenue per impression. If none is ready it returns 0 and
        // requests a load, so a later call may find one. For example, before any load has
        // answered, this gives 0 and starts a load.
        double revenue = 0;
        if(mAd != null && mRewardedAd.isReady()) {
            revenue = mAd.getRevenue();
        } else {
            mRewardedAd.loadAd();
        }
        return revenue;
    }

    @Override
    public void showAd(CoolCarAdCallback callback) {
        if(mRewardedAd.isReady()) {
            mAdListener = callback;
            mRewardedAd.showAd("rewarded");
        } else {
            // The caller hears of the failure at once, without waiting on the load started after
            // it.
            callback.onAdError();
            mRewardedAd.loadAd();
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
        // The next load is requested before the callback runs, so it still starts if the callback
        // throws.
        mRewardedAd.loadAd();
        if(mAdListener != null) {
            mAdListener.onAdError();
            mAdListener = null;
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // A closed ad is spent, so a new one is loaded for the next show.
        mRewardedAd.loadAd();
        if(mAdListener != null) {
            mAdListener.onAdClose();
            mAdListener = null;
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Each paid impression goes to CoolCarMediation, whether or not a show callback is
        // waiting.
        CoolCarMediation.INSTANCE.onAdRevenue(ad);
    }
}
