/*
 * Same load, show and timeout flow as KSAdInter, but for a Kwai rewarded unit. It allows two
 * retries, delayed 2 and 4 seconds, and reuses KSAdInter's price conversion. The earned-reward
 * event is ignored, so the caller only learns of show, error and close.
 */
package com.cybevio.coolcar.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

import java.util.concurrent.TimeUnit;

public class KSAdReward implements
        IKwaiRewardAdListener,
        AdLoadListener<KwaiRewardAd>, CoolCarAd {
    private final Activity mActivity;
    private int mRetryCount;
    /**
     * True while a show request waits on a load; the next load result either shows the ad or
     * reports an error.
     */
    private volatile boolean mLoadShow;
    private CoolCarAdCallback mAdListener;
    private KwaiRewardAd mRewardAd;
    private final Handler mLoadHandler = new Handler(Looper.getMainLooper());
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());

    public KSAdReward(Activity activity) {
        mActivity = activity;
        loadAd();
    }

    public static KSAdReward create(Activity activity) {
        return new KSAdReward(activity);
    }

    private void loadAd() {
        KwaiAdLoaderManager adLoaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        if (adLoaderManager != null) {
            KwaiRewardAdConfig config = new KwaiRewardAdConfig
                    .Builder(this).withKwaiRewardAdListener(this).build();
            adLoaderManager.buildRewardAdLoader(config).loadAd(new KwaiRewardAdRequest("8031976001"));
        }
    }

    @Override
    public double getAdRevenue() {
        double revenue = 0;
        if(mRewardAd != null && mRewardAd.isReady()) {
            // Converts the price per thousand to a per-impression value; when no ad is ready, this
            // gives 0 and a new load is requested.
            revenue = KSAdInter.getAdRevenue(mRewardAd);
        } else {
            loadAd();
        }
        return revenue;
    }

    public void showAd(CoolCarAdCallback callback) {
        mTimeoutHandler.removeCallbacksAndMessages(null);
        mLoadShow = false;
        mAdListener = callback;

        if(mRewardAd != null && mRewardAd.isReady() && mActivity != null){
            mRewardAd.show(mActivity);
        } else {
            // A fresh count and no pending retry mean the load below decides this request.
            mRetryCount = 0;
            mLoadShow = true;
            mLoadHandler.removeCallbacksAndMessages(null);
            loadAd();
        }

        mTimeoutHandler.postDelayed(()->{
            mLoadShow = false;
            if(mAdListener != null){
                mAdListener.onAdError();
                mAdListener = null;
            }
        }, 8015);
    }

    @Override
    public String getAdSource() {
        return "KS";
    }

    @Override
    public void onAdLoadStart(String adUnitId) {

    }

    @Override
    public void onAdLoadSuccess(String adUnitId, KwaiRewardAd ad) {
        mRetryCount = 0;
        mRewardAd = ad;
        mLoadHandler.removeCallbacksAndMessages(null);
        if(mLoadShow) {
          mLoadShow = false;
          mRewardAd.show(mActivity);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, KwaiError error) {
        mRetryCount++;
        // Delays are 2^1 = 2 s, then 2^2 = 4 s; the third failure stops retrying.
        if(mRetryCount < 3) {
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, mRetryCount));
            mLoadHandler.postDelayed(this::loadAd, delayMillis);
        }
        // A waiting show request is failed now rather than kept for a retry.
        if(mLoadShow) {
            mLoadShow = false;
            if(mAdListener != null){
                mAdListener.onAdError();
                mAdListener = null;
            }
        }
    }

    @Override
    public void onAdShow() {
        // Each show is reported to Adjust under the "rewarded" placement with the shown ad's
        // price.
        CoolCarMediation.INSTANCE.onKSAdRevenue("8031976001", "rewarded", KSAdInter.getAdRevenue(mRewardAd));
        if(mAdListener != null){
            mAdListener.onAdShow();
            mTimeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose() {
        // Clears any waiting request and starts the next load before the caller hears of the
        // close.
        mLoadShow = false;
        loadAd();
        if(mAdListener != null){
            mAdListener.onAdClose();
            mAdListener = null;
        }
    }

    @Override
    public void onAdPlayComplete() {

    }

    @Override
    public void onAdShowFailed(KwaiError error) {
        // A failed show drops the waiting request, reloads, and passes the failure to the caller
        // once.
        mLoadShow = false;
        loadAd();
        if(mAdListener != null){
            mAdListener.onAdError();
            mAdListener = null;
        }
    }

    @Override
    public void onRewardEarned() {

    }
}
