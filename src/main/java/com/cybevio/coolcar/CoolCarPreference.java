/*
 * Keeps the country data in the app's SharedPreferences: the device's country code, and the KS
 * country list, the countries where Kwai ads run, such as "BR,MX", which the game hands in.
 */
package com.cybevio.coolcar;

import android.content.Context;
import android.content.SharedPreferences;

public class CoolCarPreference {
    private static final String COUNTRY_CODE = "country_code";
    private static final String KS_COUNTRY = "ks_country";

    private static SharedPreferences preferences() {
        return CoolCar.INSTANCE.getSharedPreferences("coolcar", Context.MODE_PRIVATE);
    }

    public static String getCountryCode() {
        return preferences().getString(COUNTRY_CODE, "");
    }

    public static void setCountryCode(String countryCode) {
        preferences().edit().putString(COUNTRY_CODE, countryCode).apply();
    }

    public static String getKSCountry() {
        return preferences().getString(KS_COUNTRY, "");
    }

    public static void setKSCountry(String ksCountry) {
        preferences().edit().putString(KS_COUNTRY, ksCountry).apply();
    }
}
