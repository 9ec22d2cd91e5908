/*
 * The application: Android creates it first, and it starts the ad mediation.
 */
package com.cybevio.coolcar;

import android.app.Application;

import com.cybevio.coolcar.mediation.CoolCarMediation;

public class CoolCar extends Application {
    public static CoolCar INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        CoolCarMediation.init(this);
    }
}
