package p1;

import android.content.SharedPreferences;

/** Preference helper. */
public final class n_2 {
    /** Stores value under key in prefs. */
    public static void a(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
