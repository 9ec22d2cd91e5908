/*
 * Stand-in for the events of a Kwai reward ad.
 */
package com.kwai.network.sdk.loader.business.reward.interf;

import com.kwai.network.sdk.loader.common.interf.IKwaiFullScreenAdListener;

public interface IKwaiRewardAdListener extends IKwaiFullScreenAdListener {
    void onRewardEarned();
}
