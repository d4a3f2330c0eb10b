/*
 * Static key/value store over one SharedPreferences file. init must run before either accessor,
 * because preferences stays null until it does.
 */
package com.tortavo.classcommonlib.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own key/value store (a SharedPreferences file), ready after init(context).
 */
public final class XYPreference {
    private static final String PREFERENCE_NAME = "qxc_profile";
    private static SharedPreferences preferences;

    /**
     * Calling init again reopens the same file through the application context.
     */
    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void addCustomAppProfile(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getCustomAppProfile(String key) {
        // A missing key reads as an empty string, so absence and a stored empty value look the
        // same.
        return preferences.getString(key, "");
    }
}
