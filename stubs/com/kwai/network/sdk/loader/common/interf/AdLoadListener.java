/*
 * Stand-in for the result of a Kwai ad load.
 */
package com.kwai.network.sdk.loader.common.interf;

import com.kwai.network.sdk.constant.KwaiError;

public interface AdLoadListener<T> {
    void onAdLoadStart(String adUnitId);
    void onAdLoadSuccess(String adUnitId, T ad);
    void onAdLoadFailed(String adUnitId, KwaiError error);
}
