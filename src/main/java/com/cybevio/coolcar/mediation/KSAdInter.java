/*
 * Holds one Kwai interstitial. Loading starts in the constructor, a loaded ad is kept for later,
 * and a failed load is retried once after 3 seconds. showAd shows a ready ad at once, or requests
 * a fresh load and shows that ad when it arrives in time. An 8015 ms timer reports an error to the
 * caller and ends the wait unless onAdShow cancels it first. Clearing mAdListener after an error
 * or close stops later events from reaching that caller, and a close or show failure starts a new
 * load for the next request.
 */
package com.cybevio.coolcar.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.full.KwaiFullScreenAd;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

import java.util.concurrent.TimeUnit;

public class KSAdInter implements
        AdLoadListener<KwaiInterstitialAd>,
        IKwaiInterstitialAdListener, CoolCarAd{
    private final Activity mActivity;
    private int mRetryAttempt;
    private CoolCarAdCallback mAdListener;
    private KwaiInterstitialAd mInterstitialAd;
    /**
     * True while a show request waits on a load: the next load success shows the ad, and the next
     * load failure reports an error.
     */
    private volatile boolean mLoadShow;
    /**
     * Separate handlers let retry loads and the show timeout be cancelled independently.
     */
    private final Handler mLoadHandler = new Handler(Looper.getMainLooper());
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());

    public KSAdInter(Activity activity) {
        mActivity = activity;
        loadAd();
    }

    public static KSAdInter create(Activity activity) {
        return new KSAdInter(activity);
    }

    private void loadAd() {
        KwaiAdLoaderManager adLoaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        if (adLoaderManager != null) {
            KwaiInterstitialAdConfig config = new KwaiInterstitialAdConfig.Builder(this)
                    .withKwaiInterstitialAdListener(this).build();
            adLoaderManager.buildInterstitialAdLoader(config).loadAd(new KwaiInterstitialAdRequest("8031976002"));
        }
    }

    // The ad price is given per thousand impressions
    public static double getAdRevenue(KwaiFullScreenAd ad) {
        try {
            return Double.parseDouble(ad.getPrice()) / 1000.0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * When nothing is ready, this requests a load and reports 0, so an unready ad never wins a
     * strict greater-than comparison.
     */
    public double getAdRevenue() {
        double revenue = 0;
        if(mInterstitialAd != null && mInterstitialAd.isReady()) {
            revenue = getAdRevenue(mInterstitialAd);
        } else {
            loadAd();
        }
        return revenue;
    }

    public void showAd(CoolCarAdCallback callback) {
        // Cancels a timeout left by an earlier request before a new one is armed.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        mLoadShow = false;
        mAdListener = callback;

        if(mInterstitialAd != null && mInterstitialAd.isReady() && mActivity != null){
                mInterstitialAd.show(mActivity);
        } else {
            // Resets the retry count and drops pending retries, so this load's result answers the
            // request.
            mRetryAttempt = 0;
            mLoadHandler.removeCallbacksAndMessages(null);
            mLoadShow = true;
            loadAd();
        }

        // If onAdShow has not arrived within 8015 ms, the caller gets onAdError and is dropped, and
        // a load still on its way no longer shows its ad.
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
    public void onAdLoadSuccess(String adUnitId, KwaiInterstitialAd ad) {
        mRetryAttempt = 0;
        mInterstitialAd = ad;
        mLoadHandler.removeCallbacksAndMessages(null);
        if(mLoadShow) {
            mLoadShow = false;
            mInterstitialAd.show(mActivity);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, KwaiError error) {
        // The first failure waits 3^1 = 3 s before retrying; the second failure raises the count
        // to 2 and stops retries until a success or showAd resets it.
        mRetryAttempt++;
        if(mRetryAttempt < 2) {
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(3, mRetryAttempt));
            mLoadHandler.postDelayed(this::loadAd, delayMillis);
        }
        // A waiting show request fails at once instead of waiting for the retry.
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
        // Revenue is reported on every show, even with no listener, using the shown ad's price.
        CoolCarMediation.INSTANCE.onKSAdRevenue("8031976002", "interstitial", KSAdInter.getAdRevenue(mInterstitialAd));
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
        // Reloads so a fresh ad is ready for the next request.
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
        mLoadShow = false;
        loadAd();
        if(mAdListener != null){
            mAdListener.onAdError();
            mAdListener = null;
        }
    }
}
