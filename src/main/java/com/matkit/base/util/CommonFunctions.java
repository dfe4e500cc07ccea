package com.matkit.base.util;

import com.matkit.MatkitApplication;

import model.FeatureFlags;

/** Common helpers. */
public final class CommonFunctions {
    /** Stores a string preference. */
    public static void saveValue(String value, String key) {
        MatkitApplication.instance.preferences.edit().putString(key, value).apply();
    }

    public static boolean isMultiCurrencyEnabled() {
        return FeatureFlags.isMultiCurrencyEnabled();
    }

    /** A rating given as text, e.g. "3.5". */
    public static double parseRating(String value) {
        return Double.parseDouble(value.trim());
    }
}
