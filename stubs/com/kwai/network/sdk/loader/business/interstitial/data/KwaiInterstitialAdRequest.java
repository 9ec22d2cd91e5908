/*
 * Stand-in for a Kwai interstitial ad request: the ad unit to load.
 */
package com.kwai.network.sdk.loader.business.interstitial.data;

public class KwaiInterstitialAdRequest {
    public final String adUnitId;

    public KwaiInterstitialAdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
