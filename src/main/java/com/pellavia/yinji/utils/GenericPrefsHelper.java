/*
 * Reads and writes single values in one fixed SharedPreferences file, choosing the typed getter or
 * putter from the runtime class name of the value passed in. Supported types are String, Integer,
 * Boolean, Float, Long and HashSet. The check matches simple names exactly, so subclasses such as
 * LinkedHashSet fall through.
 */
package com.pellavia.yinji.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public class GenericPrefsHelper {
    //存储文件的名称
    private static final String prefsName = "share_date";

    //获取保存的数据
    public static Object getValue(Context context, String key, Object defaultObject) {
        // The default's class picks the getter, so a null default throws NullPointerException, and
        // the stored value is read back as the default's type.
        String type = defaultObject.getClass().getSimpleName();  //获取对象的类型
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        } else if ("HashSet".equals(type)) {
            return sp.getStringSet(key, (HashSet<String>) defaultObject);
        }
        // A default of an unsupported type returns null rather than the default.
        return null;
    }

    //保存数据
    public static void putValue(Context context, String key, Object object) {
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        } else {
            //HashSet集合以字符串Set存储
            if ("HashSet".equals(type)) {
                editor.putStringSet(key, (HashSet<String>) object);
            }
        }
        // commit writes synchronously and blocks the calling thread. With an unsupported type the
        // editor holds no change, so nothing is altered.
        editor.commit();
    }
}
