/*
 * Stand-in for the events of a Kwai interstitial ad.
 */
package com.kwai.network.sdk.loader.business.interstitial.interf;

import com.kwai.network.sdk.loader.common.interf.IKwaiFullScreenAdListener;

public interface IKwaiInterstitialAdListener extends IKwaiFullScreenAdListener {
}
