/*
 * Static helpers that read and write single typed values, and whole lists as JSON text, in a
 * SharedPreferences file named on each call. Every writer uses apply, so the change is visible to
 * readers at once and is written to disk in the background. Each getter supplies its own default
 * for a missing field: 0 for int, false, -1.0 for float, "" for String, -1 for long, and 1 for
 * getIntDefaultOne. putList stores a JSON array string, and getList rebuilds it with Gson into a
 * fresh list.
 */
package com.pellavia.yinji.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefsHelper {

    public static int getInt(Context context, String fileName, String field) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A stored 0 and a missing field both read as 0.
        return sharedPreferences.getInt(field, 0);
    }

    /**
     * SharedPreferences保存int数据
     *
     * @param context  上下文
     * @param fileName SharedPreferences的名字
     * @param field    存储的字段
     * @param value    存储的值
     */
    public static void putInt(Context context, String fileName, String field, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(field, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String fileName, String field) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(field, false);
    }

    public static void putBoolean(Context context, String fileName, String field, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(field, value);
        editor.apply();
    }

    /**
     * A missing field reads as -1.0, unlike getInt, which gives 0.
     */
    public static float getFloat(Context context, String fileName, String field) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(field, -1.0F);
    }

    public static void putFloat(Context context, String fileName, String field, float value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(field, value);
        editor.apply();
    }

    public static String getString(Context context, String fileName, String field) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // An empty stored string and a missing field both read as "".
        return sharedPreferences.getString(field, "");
    }

    public static void putString(Context context, String fileName, String field, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(field, value);
        editor.apply();
    }

    public static void putLong(Context context, String fileName, String field, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(field, value);
        editor.apply();
    }

    public static long getLong(Context context, String fileName, String field) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing long reads as -1, the same as a stored -1.
        return sharedPreferences.getLong(field, -1);
    }

    /**
     * Same as getInt, except that a missing field reads as 1.
     */
    public static int getIntDefaultOne(Context context, String fileName, String field) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(field, 1);
    }

    // 保存List
    public static <T> boolean putList(Context context, String fileName, String field, List<T> dataList) {
        boolean ifsave = false;
        // A null or empty list writes nothing and returns false, leaving any earlier value for the
        // field in place.
        if (dataList != null && dataList.size() > 0) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // The first element's simple class name picks the branch for the whole list, and a
            // null first element throws NullPointerException here, before the try. A mixed list
            // such as [1, "a"] fails the Integer cast at index 1; that ClassCastException is
            // caught, nothing is written and the method returns false.
            String type = dataList.get(0).getClass().getSimpleName();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            JsonArray jsonArray = new JsonArray();
            try {
                switch (type) {
                    case "String":
                        for (int i = 0; i < dataList.size(); i++) {
                            jsonArray.add((String) dataList.get(i));
                        }
                        break;
                    case "Integer":
                        for (int i = 0; i < dataList.size(); i++) {
                            jsonArray.add((Integer) dataList.get(i));
                        }
                        break;
                    case "Boolean":
                        for (int i = 0; i < dataList.size(); i++) {
                            jsonArray.add((Boolean) dataList.get(i));
                        }
                        break;
                    case "Float":
                        for (int i = 0; i < dataList.size(); i++) {
                            jsonArray.add((Float) dataList.get(i));
                        }
                        break;
                    case "Long":
                        for (int i = 0; i < dataList.size(); i++) {
                            jsonArray.add((Long) dataList.get(i));
                        }
                        break;
                    default:
                        // Gson turns any other element type into a JSON tree, so getList must be
                        // given a class Gson can rebuild them into.
                        Gson gson = new Gson();
                        for (int i = 0; i < dataList.size(); i++) {
                            jsonArray.add(gson.toJsonTree(dataList.get(i)));
                        }
                }
                // The whole array is stored as one string field, e.g. ["a","b"] for a list of two
                // Strings.
                editor.putString(field, jsonArray.toString());
                ifsave = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.apply();
        }
        return ifsave;
    }

    //获取list
    public static <T> List<T> getList(Context context, String fileName, String field, Class<T> clazz) {
        List<T> dataList = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing field, or one stored as an empty string, gives an empty list.
        String datasString = sharedPreferences.getString(field, "");
        if (!datasString.equals("") && datasString.length() > 0) {
            // The stored text must be a JSON array. JSON of another shape makes getAsJsonArray
            // throw IllegalStateException, which is not caught here.
            JsonArray jsonArray = new JsonParser().parse(datasString).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement jsonElement : jsonArray) {
                // Each element is rebuilt as clazz, so the list read back can differ in type from
                // the one written; for example, Integers read with Long.class come back as Longs.
                T t = gson.fromJson(jsonElement, clazz);
                dataList.add(t);
            }
        }
        return dataList;
    }
}
