/*
 * Events an ad reports while being shown: it appeared, it failed, or it closed.
 */
package com.cybevio.coolcar.mediation;

public interface CoolCarAdCallback {
    void onAdShow();
    void onAdError();
    void onAdClose();
}
