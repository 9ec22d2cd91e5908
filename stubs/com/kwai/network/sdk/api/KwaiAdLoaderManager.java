/*
 * Stand-in for Kwai's ad loaders, in place of Kwai's network: a load answers on the main looper
 * with an ad whose price per thousand impressions is the system property kwai.price, or with an
 * error when it is unset.
 */
package com.kwai.network.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

import java.util.function.Function;

public class KwaiAdLoaderManager {
    public interface AdLoader<R> {
        void loadAd(R request);
    }

    public AdLoader<KwaiInterstitialAdRequest> buildInterstitialAdLoader(KwaiInterstitialAdConfig config) {
        return request -> load(request.adUnitId, config.loadListener, price -> new KwaiInterstitialAd(price, config.adListener));
    }

    public AdLoader<KwaiRewardAdRequest> buildRewardAdLoader(KwaiRewardAdConfig config) {
        return request -> load(request.adUnitId, config.loadListener, price -> new KwaiRewardAd(price, config.adListener));
    }

    private static <T> void load(String adUnitId, AdLoadListener<T> listener, Function<String, T> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String price = System.getProperty("kwai.price");
            if (price != null) {
                listener.onAdLoadSuccess(adUnitId, ad.apply(price));
            } else {
                listener.onAdLoadFailed(adUnitId, new KwaiError("No fill"));
            }
        });
    }
}
