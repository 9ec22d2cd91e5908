/*
 * Forwards each ad event to the game as a CoolCarBridge message with an empty payload. A close is
 * sent as the video-complete event, so the game gets no separate close event.
 */
package com.cybevio.coolcar.mediation;

import com.cybevio.coolcar.CoolCarBridge;

public class CoolCarAdCallbackAdapter implements CoolCarAdCallback {
    @Override
    public void onAdShow() { CoolCarBridge.get().sendUnityMessage(CoolCarBridge.Message.create("fch_video_show_coolcar", "")); }

    @Override
    public void onAdError() { CoolCarBridge.get().sendUnityMessage(CoolCarBridge.Message.create("fch_video_error_coolcar", "")); }

    @Override
    public void onAdClose() { CoolCarBridge.get().sendUnityMessage(CoolCarBridge.Message.create("fch_video_complete_coolcar", "")); }
}
