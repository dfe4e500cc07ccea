/*
 * Creates one shared instance on first use; getInstance is synchronized so that concurrent first
 * calls still create only one.
 */
package com.matkit.base.util;

/** The app's stored settings. */
public final class SettingsStore {
    private static SettingsStore instance;

    public static synchronized SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }
}
