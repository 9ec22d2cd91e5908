/*
 * Process-wide singleton that starts Adjust attribution and the AppLovin MAX and Kwai ad SDKs,
 * builds ad objects once the game activity exists, and picks which loaded ad to show. SDK init and
 * activity creation can finish in either order. So onGameReady either creates the ads at once or
 * parks a task in mediationReadyTask or ksReadyTask, which the matching init callback runs. Kwai
 * ads are loaded only when the stored country code appears in the stored KS country list, and
 * after a Kwai ad is shown, ksHoldUntil holds them back for a while. A show request compares each
 * ad's current revenue estimate and reports through CoolCarAdCallbackAdapter, or sends the error
 * event when nothing is available.
 */
package com.cybevio.coolcar.mediation;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.cybevio.coolcar.ActivityLifecycleCallbackAdapter;
import com.cybevio.coolcar.CoolCar;
import com.cybevio.coolcar.CoolCarBridge;
import com.cybevio.coolcar.CoolCarI18n;
import com.cybevio.coolcar.CoolCarPreference;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.Random;

public class CoolCarMediation {
    /**
     * Set once by init and null before that; the KS ad classes read it when they report revenue.
     */
    public static CoolCarMediation INSTANCE;
    public Activity activity;
    private MaxAdReward maxAdReward;
    private MaxAdInter maxAdInter;
    private KSAdReward ksAdReward;
    private KSAdInter ksAdInter;
    /**
     * elapsedRealtime deadline before which KS ads are skipped; 0 means no hold is active.
     */
    private long ksHoldUntil = 0;
    /**
     * Set by the SDK init callbacks and read by onGameReady to choose between creating ads now or
     * deferring them.
     */
    private volatile boolean isMediationReady;
    private volatile boolean isKSReady;
    /**
     * Guards initKS so the Kwai SDK is initialized at most once, although both the constructor and
     * onConfigReady call it.
     */
    private volatile boolean hasInitKSAd;
    /**
     * One-shot deferred ad creation, run and then cleared by the matching init callback; a later
     * onGameReady replaces a task that has not yet run.
     */
    private Runnable mediationReadyTask;
    private Runnable ksReadyTask;

    /**
     * Synchronized so concurrent callers share one instance; later calls do nothing.
     */
    public static synchronized void init(Application application) {
        if(INSTANCE == null) {
            INSTANCE = new CoolCarMediation(application);
        }
    }

    /**
     * The Kwai init in here returns early when the country data is not stored yet, and
     * onConfigReady can retry it later.
     */
    private CoolCarMediation(Application application) {
        initAdjust(application);

        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                // Only the game activity triggers ad creation; other activities are ignored.
                if(isGameActivity(activity)) {
                    onGameReady(activity);
                }
            }
        });

        initApplovin(application);
        initKS(application);

        // In the main process with no stored country code, a fallback is scheduled: after 15150
        // ms, if a code is still missing, the default country code is applied.
        if(isMainProcess(application) && TextUtils.isEmpty(CoolCarPreference.getCountryCode())) {
            new Handler(Looper.getMainLooper()).postDelayed(()->{
                if(TextUtils.isEmpty(CoolCarPreference.getCountryCode())) {
                    CoolCarI18n.setDefaultCountryCode();
                }
            }, 15150);
        }
    }

    private static boolean isGameActivity(Activity activity) {
        return activity instanceof UnityPlayerActivity;
    }

    /**
     * Finds this pid among the running app processes and compares its name with the package name.
     * It returns false when the service, the list or the matching entry is missing, and also for a
     * process whose name differs from the package name.
     */
    public static boolean isMainProcess(Context context) {
        final int pid = android.os.Process.myPid();
        final String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        return packageName.equals(info.processName);
                    }
                }
            }
        }
        return false;
    }

    /**
     * The init callback marks mediation ready, passes the SDK's country code to CoolCarI18n, then
     * runs and clears any creation that onGameReady deferred.
     */
    private void initApplovin(Application application) {
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", application).setMediationProvider("max").build();
        AppLovinSdk.getInstance(application).initialize(initConfig, (sdkConfig)->{
            isMediationReady = true;
            CoolCarI18n.setCountryCode(sdkConfig.getCountryCode());
            if(mediationReadyTask != null) {
                mediationReadyTask.run();
                mediationReadyTask = null;
            }
        });
    }


    /**
     * Re-attempts Kwai init on the main thread with the CoolCar.INSTANCE application. It proceeds
     * only if init has not run before and the country check now passes.
     */
    public void onConfigReady() {
        new Handler(Looper.getMainLooper()).post(()->{
            initKS(CoolCar.INSTANCE);
        });
    }

    /**
     * hasInitKSAd is set only after the country check passes, so an attempt refused for lack of a
     * country match can be made again.
     */
    private void initKS(Application application) {
        if(hasInitKSAd) {
            return;
        }
        if(!isKSLoadEnable()){
            return;
        }
        hasInitKSAd = true;
        com.kwai.network.sdk.KwaiAdSDK.init(application, new com.kwai.network.sdk.api.SdkConfig.Builder()
                .setInitCallback(new com.kwai.network.sdk.api.KwaiInitCallback() {
                    @Override
                    public void onSuccess() {
                        if(ksReadyTask != null) {
                            ksReadyTask.run();
                            ksReadyTask = null;
                        }
                        isKSReady = true;
                    }

                    // After a failure, hasInitKSAd stays true and isKSReady stays false, so no KS
                    // ads are created in this process.
                    @Override
                    public void onFail(int code, String msg) {
                    }
                })
                .token(new String(android.util.Base64.decode("WUZFdWk0NEw2aXhYRHBV", android.util.Base64.DEFAULT)))
                .appId("YOUR_KWAI_APP_ID")
                .build());
    }

    /**
     * Adjust runs in production with logging suppressed and is bound to the package's process
     * name. Every activity's resume and pause is forwarded to it.
     */
    private void initAdjust(Application application) {
        AdjustConfig config = new AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setProcessName(application.getPackageName());
        config.setLogLevel(LogLevel.SUPRESS);
        Adjust.onCreate(config);

        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                Adjust.onPause();
            }
        });
    }

    /**
     * Reports one Kwai impression to Adjust as publisher-SDK revenue in USD under the given unit
     * and placement. Callers pass the per-impression value from KSAdInter.getAdRevenue.
     */
    public void onKSAdRevenue(String adUnit, String adPlacement, double value) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("publisher_sdk");
        adRevenue.setAdRevenueUnit(adUnit);
        adRevenue.setAdRevenuePlacement(adPlacement);
        adRevenue.setAdRevenueNetwork("kwai");
        adRevenue.setRevenue(value, "USD");
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * Reports one MAX impression's revenue, network, unit and placement to Adjust in USD.
     */
    public void onAdRevenue(MaxAd maxAd) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adRevenue.setRevenue(maxAd.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
        adRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
        adRevenue.setAdRevenuePlacement(maxAd.getPlacement());
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * Each call replaces the ad objects for the new activity. The deferred tasks re-check that the
     * activity is still alive, because SDK init may complete after it has finished or been
     * destroyed.
     */
    public void onGameReady(Activity activity) {
        this.activity = activity;

        if(isMediationReady) {
            maxAdReward = MaxAdReward.create(activity);
            maxAdInter  = MaxAdInter.create(activity);
        } else {
            mediationReadyTask = () -> {
                if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    maxAdReward = MaxAdReward.create(activity);
                    maxAdInter  = MaxAdInter.create(activity);
                }
            };
        }

        if(isKSReady) {
            // The country check is repeated here and in the task, since the stored country can
            // change after init.
            if(isKSLoadEnable()) {
                ksAdInter = KSAdInter.create(activity);
                ksAdReward = KSAdReward.create(activity);
            }
        } else {
            ksReadyTask = () -> {
                if(isKSLoadEnable()) {
                    if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        ksAdInter = KSAdInter.create(activity);
                        ksAdReward = KSAdReward.create(activity);
                    }
                }
            };
        }

    }

    /**
     * Substring test: country "BR" with KS list "BR,MX" gives true; an empty value on either side
     * gives false.
     */
    public boolean isKSLoadEnable() {
        String countryCode = CoolCarPreference.getCountryCode();
        String ksCountryCode = CoolCarPreference.getKSCountry();
        if(!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(ksCountryCode)) {
            return ksCountryCode.contains(countryCode);
        }
        return false;
    }

    /**
     * True once the hold set after the last KS show has passed and the country check succeeds;
     * with ksHoldUntil 0, only the country check matters.
     */
    public boolean isKSShowTime() {
        return SystemClock.elapsedRealtime() > ksHoldUntil && isKSLoadEnable();
    }

    /**
     * Picks the KS interstitial only when KS is allowed now and its revenue strictly beats the MAX
     * interstitial's. For example, KS 0.004 against MAX 0.003 picks KS, while a tie keeps MAX.
     * Otherwise it returns maxAdInter, which may be null. Reading a KS revenue starts a reload
     * when no ad is ready.
     */
    public CoolCarAd getMaxRevenueInterAd() {
        double ksRevenue = 0;
        double max = 0;
        CoolCarAd maxAd = null;

        if(maxAdInter != null) max = maxAdInter.getAdRevenue();
        if(isKSShowTime() && ksAdInter != null) {
            ksRevenue = ksAdInter.getAdRevenue();
            if(ksRevenue > max) {
                maxAd = ksAdInter;
            }
        }

        return maxAd != null ? maxAd : maxAdInter;
    }

    /**
     * Scans both KS ads and both MAX ads and keeps the strictly highest revenue, so ties go to the
     * earlier array entry and KS wins them. KS entries are skipped while held back. Returns null
     * when every candidate is null or reports 0.
     */
    public CoolCarAd getMaxRevenueRewardAd() {
        double max = 0;
        CoolCarAd maxAd = null;

        CoolCarAd[] ads = {ksAdInter, ksAdReward, maxAdInter, maxAdReward};
        for(int i = 0 ; i < ads.length ; i++) {
            if(ads[i] != null){
                if(!"KS".equals(ads[i].getAdSource()) || isKSShowTime()) {
                    double revenue = ads[i].getAdRevenue();
                    if (revenue > max) {
                        max = revenue;
                        maxAd = ads[i];
                    }
                }
            }
        }

        return maxAd;
    }

    /**
     * Shows the chosen ad with a fresh adapter, and a KS pick starts the hold. With nothing to
     * show, the error event goes straight to the game so it does not wait.
     */
    public void showInterAd() {
        CoolCarAd ad = getMaxRevenueInterAd();
        if(ad != null) {
            ad.showAd(new CoolCarAdCallbackAdapter());
            if("KS".equals(ad.getAdSource())) {
                // After a KS ad, hold KS ads back for a random 60 to 179 seconds
                int sec = new Random().nextInt(120) + 60;
                // For example, sec 90 sets ksHoldUntil to now plus 90000 ms.
                ksHoldUntil = SystemClock.elapsedRealtime() + (sec * 1000);
            }
        } else {
            CoolCarBridge.get().sendUnityMessage(CoolCarBridge.Message.create("fch_video_error_coolcar", ""));
        }
    }

    /**
     * Same flow as showInterAd with the reward selection; the KS hold starts as soon as show is
     * requested, whether or not the ad appears.
     */
    public void showRewardAd() {
        CoolCarAd ad = getMaxRevenueRewardAd();
        if(ad != null) {
            ad.showAd(new CoolCarAdCallbackAdapter());
            if("KS".equals(ad.getAdSource())) {
                int sec = new Random().nextInt(120) + 60;
                ksHoldUntil = SystemClock.elapsedRealtime() + (sec * 1000);
            }
        } else {
            CoolCarBridge.get().sendUnityMessage(CoolCarBridge.Message.create("fch_video_error_coolcar", ""));
        }
    }
}
