/*
 * Stand-in for the listener of a MAX ad's paid impression.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
