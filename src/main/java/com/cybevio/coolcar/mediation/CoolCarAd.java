/*
 * Common contract for an ad source: revenue estimate, showing with callbacks, source tag.
 */
package com.cybevio.coolcar.mediation;

public interface CoolCarAd {
    public double getAdRevenue();
    public void showAd(CoolCarAdCallback callback);
    public String getAdSource();
}
