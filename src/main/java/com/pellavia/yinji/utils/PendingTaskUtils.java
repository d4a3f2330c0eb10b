package com.pellavia.yinji.utils;

import android.text.TextUtils;

import com.pellavia.yinji.global.ScApplication;

/**
 * A request the app left to send later (its path), kept in the preferences under "pendingTask"
 * until the video tab shows and sends it.
 */
public class PendingTaskUtils {
    private static final String KEY = "pendingTask";

    public static boolean hasPendingTask() {
        return !TextUtils.isEmpty(getPendingTask());
    }

    public static String getPendingTask() {
        return (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), KEY, "");
    }

    public static void clear() {
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), KEY, "");
    }
}
