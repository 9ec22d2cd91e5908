/*
 * Stand-in for a MAX ad as the stand-in MAX ads fill it: revenue in USD per impression.
 */
package com.applovin.mediation;

public class MaxAd {
    private final double revenue;
    private final String adUnitId;
    private final String placement;

    public MaxAd(double revenue, String adUnitId, String placement) {
        this.revenue = revenue;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacement() {
        return placement;
    }
}
