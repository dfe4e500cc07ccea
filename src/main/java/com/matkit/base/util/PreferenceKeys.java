package com.matkit.base.util;

/** Preference keys. */
public final class PreferenceKeys {
    /** Key of the backend auth token in the app's preferences. */
    public static final String AUTH_TOKEN = "authToken";
}
