/*
 * Stand-in for the events that the Kwai interstitial and reward ads share.
 */
package com.kwai.network.sdk.loader.common.interf;

import com.kwai.network.sdk.constant.KwaiError;

public interface IKwaiFullScreenAdListener {
    void onAdShow();
    void onAdClick();
    void onAdClose();
    void onAdPlayComplete();
    void onAdShowFailed(KwaiError error);
}
