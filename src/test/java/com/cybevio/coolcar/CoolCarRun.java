/*
 * Runs the app as its host does: Robolectric creates CoolCar from the manifest, this starts the
 * game's activity, then calls the mediation as the game would. What the app did shows in the
 * stand-ins' log lines. The README gives the command and the system properties it reads.
 */
package com.cybevio.coolcar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybevio.coolcar.mediation.CoolCarMediation;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoolCarRun {
    @Test
    public void run() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        looper.idleFor(Duration.ofSeconds(16));
        String ksCountry = System.getProperty("ks.country");
        if (ksCountry != null) {
            CoolCarPreference.setKSCountry(ksCountry);
            CoolCarMediation.INSTANCE.onConfigReady();
        }
        CoolCarMediation.INSTANCE.showInterAd();
        looper.idleFor(Duration.ofSeconds(10));
        CoolCarMediation.INSTANCE.showRewardAd();
        looper.idleFor(Duration.ofSeconds(10));
        game.pause();
    }
}
