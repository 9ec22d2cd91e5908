/*
 * Stand-in for a Kwai reward ad request: the ad unit to load.
 */
package com.kwai.network.sdk.loader.business.reward.data;

public class KwaiRewardAdRequest {
    public final String adUnitId;

    public KwaiRewardAdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
