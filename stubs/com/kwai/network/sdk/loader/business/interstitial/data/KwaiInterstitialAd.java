/*
 * Stand-in for a loaded Kwai interstitial ad; see KwaiFullScreenAd.
 */
package com.kwai.network.sdk.loader.business.interstitial.data;

import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.full.KwaiFullScreenAd;

public class KwaiInterstitialAd extends KwaiFullScreenAd {
    public KwaiInterstitialAd(String price, IKwaiInterstitialAdListener listener) {
        super(price, listener);
    }
}
