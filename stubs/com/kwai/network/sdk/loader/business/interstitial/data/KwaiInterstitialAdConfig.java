/*
 * Stand-in for the settings of a Kwai interstitial ad load: who hears the load and who hears the ad.
 */
package com.kwai.network.sdk.loader.business.interstitial.data;

import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

/**
 * Carries the load listener fixed when the Builder is made, plus an ad listener that stays null
 * unless withKwaiInterstitialAdListener sets it.
 */
public class KwaiInterstitialAdConfig {
    public final AdLoadListener<KwaiInterstitialAd> loadListener;
    public final IKwaiInterstitialAdListener adListener;

    private KwaiInterstitialAdConfig(AdLoadListener<KwaiInterstitialAd> loadListener, IKwaiInterstitialAdListener adListener) {
        this.loadListener = loadListener;
        this.adListener = adListener;
    }

    public static class Builder {
        private final AdLoadListener<KwaiInterstitialAd> loadListener;
        private IKwaiInterstitialAdListener adListener;

        public Builder(AdLoadListener<KwaiInterstitialAd> loadListener) {
            this.loadListener = loadListener;
        }

        public Builder withKwaiInterstitialAdListener(IKwaiInterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public KwaiInterstitialAdConfig build() {
            return new KwaiInterstitialAdConfig(loadListener, adListener);
        }
    }
}
