package com.matkit.base.util;

import android.content.SharedPreferences;

import com.matkit.MatkitApplication;

/** The app's stored settings. */
public final class SettingsStore {
    private static SettingsStore instance;
    public final SharedPreferences preferences = MatkitApplication.instance.preferences;

    public static synchronized SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }
}
