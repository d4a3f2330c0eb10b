/*
 * Gives one shared access point to two SharedPreferences files, named "main" and "lastlearn", and
 * picks between them per call from a mode constant. Each file is opened lazily through the
 * application context on first use, and the handle is cached in a field. Getters forward the
 * caller's default to the platform read; single-key writers each apply one edit asynchronously,
 * while putAll collects many keys into one edit and commits it synchronously. The writers and
 * clearAll hold the instance lock.
 */
package com.pellavia.yinji.new_sp;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntDef;

import com.pellavia.yinji.global.ScApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;

public class SpHelper {

    public static final int MODE_MAIN = 1;
    public static final int MODE_LAST_LEARN = 2;

    private SharedPreferences mainPrefs = null;
    private SharedPreferences lastLearnPrefs = null;

    /**
     * SOURCE retention means only lint checks mode arguments; at run time the default case in
     * pickPrefs rejects any other value with IllegalStateException.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_MAIN, MODE_LAST_LEARN})
    @interface PrefMode {
    }

    private SharedPreferences pickPrefs(@PrefMode int mode) {
        switch (mode) {
            case MODE_LAST_LEARN:
                return getLastLearnPrefs();
            case MODE_MAIN:
                return getMainPrefs();
            default:
                throw new IllegalStateException("Unexpected value: " + mode);
        }
    }

    // ---------- singleton -----------------------------------------------

    public static SpHelper getInstance() {
        // The holder class is initialised on the first call, so the single instance is created
        // lazily and exactly once.
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final SpHelper INSTANCE = new SpHelper();
    }

    private SpHelper() {
    }

    // ---------- lazy-initialised file handles ----------------------------

    private synchronized SharedPreferences getLastLearnPrefs() {
        // The method lock makes two threads arriving together share one handle, which is then
        // cached for all later calls.
        if (lastLearnPrefs == null) {
            lastLearnPrefs = ScApplication.getAppContext()
                    .getSharedPreferences("lastlearn", Context.MODE_MULTI_PROCESS);
        }
        return lastLearnPrefs;
    }

    private synchronized SharedPreferences getMainPrefs() {
        if (mainPrefs == null) {
            mainPrefs = ScApplication.getAppContext()
                    .getSharedPreferences("main", Context.MODE_MULTI_PROCESS);
        }
        return mainPrefs;
    }

    /**
     * Both clears are applied asynchronously; in-memory reads see empty files right away.
     */
    public synchronized void clearAll() {
        getMainPrefs().edit().clear().apply();
        getLastLearnPrefs().edit().clear().apply();
    }


    /**
     * Reads aren't synchronized, but on first use pickPrefs still opens the file under the lock.
     */
    public boolean getBoolean(String key, boolean defValue, @PrefMode int mode) {
        return pickPrefs(mode).getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue, @PrefMode int mode) {
        return pickPrefs(mode).getFloat(key, defValue);
    }

    public int getInt(String key, int defValue, @PrefMode int mode) {
        return pickPrefs(mode).getInt(key, defValue);
    }

    public long getLong(String key, long defValue, @PrefMode int mode) {
        return pickPrefs(mode).getLong(key, defValue);
    }

    public String getString(String key, String defValue, @PrefMode int mode) {
        return pickPrefs(mode).getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues, @PrefMode int mode) {
        return pickPrefs(mode).getStringSet(key, defValues);
    }

    // ---------- write helpers (return void / apply()) ------------------

    public synchronized void putBoolean(String key, boolean value, @PrefMode int mode) {
        pickPrefs(mode).edit().putBoolean(key, value).apply();
    }

    public synchronized void putFloat(String key, float value, @PrefMode int mode) {
        pickPrefs(mode).edit().putFloat(key, value).apply();
    }

    public synchronized void putInt(String key, int value, @PrefMode int mode) {
        pickPrefs(mode).edit().putInt(key, value).apply();
    }

    public synchronized void putLong(String key, long value, @PrefMode int mode) {
        pickPrefs(mode).edit().putLong(key, value).apply();
    }

    public synchronized void putString(String key, String value, @PrefMode int mode) {
        // A null value removes the key, which removeKey in AppPreferences relies on.
        pickPrefs(mode).edit().putString(key, value).apply();
    }

    /**
     * 将一个set字符串集合存入本地
     */
    public synchronized void putStringSet(String key, Set<String> values, @PrefMode int mode) {
        pickPrefs(mode).edit().putStringSet(key, values).apply();
    }

    /**
     * Batches every entry into one editor by runtime type; for example, {a: true, b: 3} becomes
     * putBoolean and putInt. A null value falls to the last branch and removes its key; any other
     * type, such as Double, makes the String cast throw before anything is committed.
     */
    public synchronized void putAll(Map<String, Object> maps, @PrefMode int mode) {
        SharedPreferences.Editor prefsEditor = pickPrefs(mode).edit();
        for (String key : maps.keySet()) {
            if (maps.get(key) instanceof Boolean) {
                prefsEditor.putBoolean(key, (Boolean) maps.get(key));
            } else if (maps.get(key) instanceof String) {
                prefsEditor.putString(key, (String) maps.get(key));
            } else if (maps.get(key) instanceof Integer) {
                prefsEditor.putInt(key, (Integer) maps.get(key));
            } else if (maps.get(key) instanceof Long) {
                prefsEditor.putLong(key, (Long) maps.get(key));
            } else if (maps.get(key) instanceof Float) {
                prefsEditor.putFloat(key, (Float) maps.get(key));
            } else {
                prefsEditor.putString(key, (String) maps.get(key));
            }
        }
        // commit writes synchronously, unlike the single-key writers, which use apply.
        prefsEditor.commit();
    }

}
