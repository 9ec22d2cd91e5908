/*
 * Stand-in for a loaded Kwai reward ad; see KwaiFullScreenAd.
 */
package com.kwai.network.sdk.loader.business.reward.data;

import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;
import com.kwai.network.sdk.loader.common.full.KwaiFullScreenAd;

public class KwaiRewardAd extends KwaiFullScreenAd {
    public KwaiRewardAd(String price, IKwaiRewardAdListener listener) {
        super(price, listener);
    }
}
