/*
 * Stand-in for the settings of a Kwai reward ad load: who hears the load and who hears the ad.
 */
package com.kwai.network.sdk.loader.business.reward.data;

import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

/**
 * Carries the load listener fixed when the Builder is made; the ad listener stays null unless
 * withKwaiRewardAdListener sets it.
 */
public class KwaiRewardAdConfig {
    public final AdLoadListener<KwaiRewardAd> loadListener;
    public final IKwaiRewardAdListener adListener;

    private KwaiRewardAdConfig(AdLoadListener<KwaiRewardAd> loadListener, IKwaiRewardAdListener adListener) {
        this.loadListener = loadListener;
        this.adListener = adListener;
    }

    public static class Builder {
        private final AdLoadListener<KwaiRewardAd> loadListener;
        private IKwaiRewardAdListener adListener;

        public Builder(AdLoadListener<KwaiRewardAd> loadListener) {
            this.loadListener = loadListener;
        }

        public Builder withKwaiRewardAdListener(IKwaiRewardAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public KwaiRewardAdConfig build() {
            return new KwaiRewardAdConfig(loadListener, adListener);
        }
    }
}
