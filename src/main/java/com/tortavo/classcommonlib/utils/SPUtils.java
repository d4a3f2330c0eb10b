/*
 * Lazily created, process-wide singleton over the SharedPreferences file named SP_NAME. Reads
 * return the supplied default when a key is absent, and writes are applied asynchronously.
 */
package com.tortavo.classcommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The live room's settings (ranking switch, ranking config, avatars) in one SharedPreferences file.
 */
public class SPUtils {
    private static final String SP_NAME = "qxc_live_sp";
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        // Keeps the application context, so the singleton does not hold on to the first caller's
        // Activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads cannot both see null and build two instances; the context passed
     * on later calls is ignored.
     */
    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtils(context);
        }
        return instance;
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and disk in the background, so a following read sees the
        // value, but no write error is reported.
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
