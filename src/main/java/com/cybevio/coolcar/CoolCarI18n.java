/*
 * Stores the country code: the one AppLovin's init reports, or else the device locale's country.
 */
package com.cybevio.coolcar;

import java.util.Locale;

public class CoolCarI18n {
    public static void setCountryCode(String countryCode) {
        CoolCarPreference.setCountryCode(countryCode);
    }

    public static void setDefaultCountryCode() {
        setCountryCode(Locale.getDefault().getCountry());
    }
}
