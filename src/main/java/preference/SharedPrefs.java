/*
 * Static helpers that read and write booleans, ints, longs and strings in one private
 * SharedPreferences file. Every method opens that file from the application context the first time
 * it is needed and caches it in a static field, so the methods can be called in any order. Writes
 * use apply(), which updates the in-memory values at once and saves to disk in the background. A
 * get that follows a put therefore sees the new value, but the value may be lost if the process
 * dies before the disk write.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellavia.yinji.global.ScApplication;

public class SharedPrefs {
    /**
     * Null until the first call and assigned without locking. Android returns the same instance
     * for a given file name, so a first call that races another only repeats the lookup.
     */
    private static SharedPreferences prefs;
    /**
     * All keys live in this file, so changing the name leaves the values already stored behind.
     */
    private static final String PREF_NAME = "share_key_update_demo";

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (prefs == null) {
            prefs = ScApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        // Returns defaultValue when the key is absent. A key stored under another type makes the
        // typed getter throw ClassCastException.
        return prefs.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        if (prefs == null) {
            prefs = ScApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultValue);

    }

    public static long getLong(String key, long defaultValue) {
        if (prefs == null) {
            prefs = ScApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        if (prefs == null) {
            prefs = ScApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        // Can return null when the key is absent and the caller passes null as the default.
        return prefs.getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (prefs == null) {
            prefs = ScApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        if (prefs == null) {
            prefs = ScApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        if (prefs == null) {
            prefs = ScApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        if (prefs == null) {
            prefs = ScApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).apply();
    }

    public static void remove(final String key) {
        if (prefs == null) {
            prefs = ScApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        // Removing a key that doesn't exist changes nothing.
        prefs.edit().remove(key).apply();
    }

}
