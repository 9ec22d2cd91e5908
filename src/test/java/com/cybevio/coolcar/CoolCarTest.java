/*
 * Exercises the app's start, country storage and ad mediation under Robolectric. Each test sets
 * the system properties that the SDK classes on the classpath read: applovin.country, max.revenue
 * and kwai.price. It then advances the main looper and reads the results back from log lines, with
 * revenue under the tag "Adjust" and messages to the game under "Unity". tearDown clears the
 * mediation instance and those properties, so no test inherits another's ads or prices.
 */
package com.cybevio.coolcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.cybevio.coolcar.mediation.CoolCarAdCallbackAdapter;
import com.cybevio.coolcar.mediation.CoolCarMediation;
import com.cybevio.coolcar.mediation.KSAdInter;
import com.cybevio.coolcar.mediation.KSAdReward;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.constant.KwaiError;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CoolCarTest {
    /**
     * These are the event names the game's receiver gets for a shown ad, a failed show and a
     * closed ad.
     */
    private static final String SHOW = "fch_video_show_coolcar";
    private static final String ERROR = "fch_video_error_coolcar";
    private static final String COMPLETE = "fch_video_complete_coolcar";
    /**
     * Expected revenue lines, where %s is the revenue. In these tests kwai.price 5 is logged as
     * revenue 0.005.
     */
    private static final String MAX_INTER = "trackAdRevenue source=applovin_max_sdk revenue=%s currency=USD "
            + "network=AppLovin unit=YOUR_MAX_INTER_AD_UNIT_ID placement=interstitial";
    private static final String KS_INTER = "trackAdRevenue source=publisher_sdk revenue=%s currency=USD "
            + "network=kwai unit=8031976002 placement=interstitial";

    @After
    public void tearDown() {
        CoolCarMediation.INSTANCE = null;
        System.clearProperty("applovin.country");
        System.clearProperty("max.revenue");
        System.clearProperty("kwai.price");
    }

    /**
     * Runs the main-looper tasks due within millis. With idle(0), only tasks already due run, such
     * as posted load answers.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> revenues() {
        return log("Adjust").stream().filter(line -> line.startsWith("trackAdRevenue")).collect(Collectors.toList());
    }

    /** The event names that reached the game's receiver, in order. */
    private static List<String> events() throws Exception {
        List<String> names = new ArrayList<>();
        for (String line : log("Unity")) {
            // Each line holds the target and method, then one space, then the JSON. Splitting in
            // two keeps any spaces in the JSON intact.
            String[] parts = line.split(" ", 2);
            assertEquals("CoolCarBridge.OnMessage", parts[0]);
            JSONObject message = new JSONObject(parts[1]);
            // Every message in these tests is expected to carry an empty payload.
            assertEquals("", message.getString("payload"));
            names.add(message.getString("name"));
        }
        return names;
    }

    private static void startGame() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /** AppLovin reports BR, the game hands in a list holding it, and Kwai starts. */
    private static void allowKwai() {
        // The country is set before onConfigReady, so the list check sees BR.
        System.setProperty("applovin.country", "BR");
        CoolCarPreference.setKSCountry("BR,MX");
        CoolCarMediation.INSTANCE.onConfigReady();
        idle(0);
    }

    @Test
    public void startReachesAdjustAndStoresAppLovinsCountry() {
        Context app = RuntimeEnvironment.getApplication();
        // Creating the app writes exactly one Adjust line before any test step runs.
        assertEquals(List.of("onCreate appToken=YOUR_ADJUST_APP_TOKEN environment=production processName=" + app.getPackageName() + " logLevel=SUPRESS"),
                log("Adjust"));
        System.setProperty("applovin.country", "BR");
        // The property is set only after start, yet the stored country is BR after 16 s. So the
        // country is read after start, not during it.
        idle(16000);
        assertEquals("BR", CoolCarPreference.getCountryCode());
    }

    @Test
    public void withNoCountryTheLocaleCountryIsStoredAfter15150Ms() {
        // At 15149 ms nothing is stored. One more millisecond, 15150 ms in all, stores the
        // locale's country.
        idle(15149);
        assertEquals("", CoolCarPreference.getCountryCode());
        idle(1);
        assertEquals(Locale.getDefault().getCountry(), CoolCarPreference.getCountryCode());
    }

    @Test
    public void everyActivityResumeAndPauseReachAdjust() {
        Robolectric.buildActivity(Activity.class).setup().pause();
        // Index 0 is the onCreate line, so the next two must be the resume and the pause of a
        // plain activity.
        assertEquals(List.of("onResume", "onPause"), log("Adjust").subList(1, 3));
    }

    @Test
    public void isMainProcessOnlyInTheProcessNamedAfterThePackage() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(CoolCarMediation.isMainProcess(app));
        // With this process renamed to package + ":ads", it no longer counts as the main process.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":ads", Process.myPid(), null)));
        assertFalse(CoolCarMediation.isMainProcess(app));
    }

    @Test
    public void onlyTheGameActivityBuildsAds() throws Exception {
        System.setProperty("max.revenue", "0.003");
        idle(0);
        Robolectric.buildActivity(Activity.class).setup();
        // Before the game's activity exists there is no ad, so this show gives ERROR. After the
        // game starts and its load answers, the next show gives SHOW and COMPLETE.
        CoolCarMediation.INSTANCE.showInterAd();
        startGame();
        idle(0);
        CoolCarMediation.INSTANCE.showInterAd();
        idle(0);
        assertEquals(List.of(ERROR, SHOW, COMPLETE), events());
    }

    @Test
    public void kwaiStartsOnlyOnceTheGameListHoldsTheCountry() {
        System.setProperty("applovin.country", "BR");
        System.setProperty("max.revenue", "0.003");
        System.setProperty("kwai.price", "5");
        // With list MX and country BR, Kwai stays off, so the first show takes MAX at 0.003. Once
        // the list is BR,MX, Kwai's 0.005 wins over MAX's reloaded 0.003.
        CoolCarPreference.setKSCountry("MX");
        CoolCarMediation.INSTANCE.onConfigReady();
        startGame();
        idle(0);
        CoolCarMediation.INSTANCE.showInterAd();
        idle(0);
        CoolCarPreference.setKSCountry("BR,MX");
        CoolCarMediation.INSTANCE.onConfigReady();
        idle(0);
        CoolCarMediation.INSTANCE.showInterAd();
        idle(0);
        assertEquals(List.of(String.format(MAX_INTER, "0.003"), String.format(KS_INTER, "0.005")), revenues());
    }

    @Test
    public void withNoFillEachShowGivesTheErrorAtOnce() throws Exception {
        startGame();
        idle(0);
        // With no max.revenue, both shows fail before the looper runs.
        CoolCarMediation.INSTANCE.showInterAd();
        CoolCarMediation.INSTANCE.showRewardAd();
        assertEquals(List.of(ERROR, ERROR), events());
    }

    @Test
    public void maxAdsAreShownAndTheirRevenueReachesAdjust() throws Exception {
        System.setProperty("max.revenue", "0.003");
        startGame();
        idle(0);
        CoolCarMediation.INSTANCE.showInterAd();
        // The interstitial's reload after its close runs at the next idle and picks up 0.002. The
        // rewarded ad loaded at start keeps 0.003.
        System.setProperty("max.revenue", "0.002");
        idle(0);
        CoolCarMediation.INSTANCE.showInterAd();
        idle(0);
        CoolCarMediation.INSTANCE.showRewardAd();
        idle(0);
        assertEquals(List.of(SHOW, COMPLETE, SHOW, COMPLETE, SHOW, COMPLETE), events());
        assertEquals(List.of(String.format(MAX_INTER, "0.003"), String.format(MAX_INTER, "0.002"), "trackAdRevenue source=applovin_max_sdk revenue=0.003 "
                + "currency=USD network=AppLovin unit=YOUR_MAX_REWARD_AD_UNIT_ID placement=rewarded"), revenues());
    }

    @Test
    public void interstitialTakesKwaiOnlyWhenStrictlyHigherAndNotHeld() throws Exception {
        allowKwai();
        // Both ads price at 0.004. On this tie the interstitial takes MAX, then Kwai beats MAX's
        // reloaded 0.003.
        System.setProperty("kwai.price", "4");
        System.setProperty("max.revenue", "0.004");
        startGame();
        idle(0);
        CoolCarMediation.INSTANCE.showInterAd();
        System.setProperty("max.revenue", "0.003");
        idle(0);
        CoolCarMediation.INSTANCE.showInterAd();
        // 59 s after the Kwai show, Kwai is still skipped and MAX at 0.003 is shown. After 121 s
        // more, Kwai wins again.
        idle(59000);
        CoolCarMediation.INSTANCE.showInterAd();
        idle(121000);
        CoolCarMediation.INSTANCE.showInterAd();
        idle(0);
        assertEquals(List.of(String.format(MAX_INTER, "0.004"), String.format(KS_INTER, "0.004"),
                String.format(MAX_INTER, "0.003"), String.format(KS_INTER, "0.004")), revenues());
        // Four shows, each giving SHOW and COMPLETE.
        assertEquals(8, events().size());
    }

    @Test
    public void rewardTakesTheFirstHighestAndSkipsKwaiWhileHeld() {
        allowKwai();
        // On the same 0.004 tie, the rewarded show takes Kwai first. The second show takes MAX,
        // since Kwai is held.
        System.setProperty("kwai.price", "4");
        System.setProperty("max.revenue", "0.004");
        startGame();
        idle(0);
        CoolCarMediation.INSTANCE.showRewardAd();
        idle(0);
        CoolCarMediation.INSTANCE.showRewardAd();
        idle(0);
        assertEquals(List.of(String.format(KS_INTER, "0.004"), String.format(MAX_INTER, "0.004")), revenues());
    }

    @Test
    public void kwaiInterstitialRetriesOnceAndAWaitingShowFailsWithItsLoad() throws Exception {
        allowKwai();
        KSAdInter ad = KSAdInter.create(Robolectric.buildActivity(Activity.class).setup().get());
        // The first load fails without a price. The price set at 2999 ms is taken by the one retry
        // at 3000 ms.
        idle(2999);
        System.setProperty("kwai.price", "4");
        idle(1);
        assertEquals(0.004, ad.getAdRevenue(), 0);
        System.clearProperty("kwai.price");
        ad.showAd(new CoolCarAdCallbackAdapter());
        idle(3000);
        System.setProperty("kwai.price", "4");
        // After the shown ad, its reload and one retry fail. A price set later is not picked up
        // within 60 s, so no further retry runs.
        idle(60000);
        assertEquals(0, ad.getAdRevenue(), 0);
        System.clearProperty("kwai.price");
        // With no ad ready, this show waits for a load that fails, and the wait ends in ERROR.
        ad.showAd(new CoolCarAdCallbackAdapter());
        idle(0);
        assertEquals(List.of(SHOW, COMPLETE, ERROR), events());
    }

    @Test
    public void kwaiRewardRetriesAfter2And4SecondsAndShowsAnAdOnArrival() throws Exception {
        allowKwai();
        KSAdReward ad = KSAdReward.create(Robolectric.buildActivity(Activity.class).setup().get());
        // Retries come 2 s and then 4 s after the first failure, so the ad arrives at 6000 ms, not
        // 5999 ms.
        idle(5999);
        System.setProperty("kwai.price", "4");
        idle(1);
        assertEquals(0.004, ad.getAdRevenue(), 0);
        System.clearProperty("kwai.price");
        ad.showAd(new CoolCarAdCallbackAdapter());
        idle(6000);
        System.setProperty("kwai.price", "4");
        idle(60000);
        assertEquals(0, ad.getAdRevenue(), 0);
        // The price is still set, so this show waits for a load and shows the ad when it arrives.
        ad.showAd(new CoolCarAdCallbackAdapter());
        idle(0);
        ad.showAd(new CoolCarAdCallbackAdapter());
        // A show failure reported by the SDK reaches the caller as ERROR.
        ad.onAdShowFailed(new KwaiError("test"));
        idle(0);
        assertEquals(List.of(SHOW, COMPLETE, SHOW, COMPLETE, ERROR), events());
    }

    @Test
    public void kwaiShowWithNoAnswerFailsAfter8015MsAndALateAdIsNotShown() throws Exception {
        Field manager = KwaiAdSDK.class.getDeclaredField("sAdLoaderManager");
        manager.setAccessible(true);
        // Clearing KwaiAdSDK's loader manager leaves loads with no answer.
        manager.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KSAdInter ad = KSAdInter.create(activity);
        KSAdReward reward = KSAdReward.create(activity);
        ad.showAd(new CoolCarAdCallbackAdapter());
        reward.showAd(new CoolCarAdCallbackAdapter());
        // Both waiting shows fail together at 8015 ms, not at 8014 ms.
        idle(8014);
        assertEquals(List.of(), events());
        idle(1);
        assertEquals(List.of(ERROR, ERROR), events());
        manager.set(null, new KwaiAdLoaderManager());
        System.setProperty("kwai.price", "4");
        ad.getAdRevenue();
        reward.getAdRevenue();
        idle(0);
        // Once the manager is restored and a price is set, the revenue calls and the idle that
        // follow log no revenue. The failed shows do not resume when an ad arrives late.
        assertEquals(List.of(), revenues());
    }
}
