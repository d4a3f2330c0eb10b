package com.tortavo.classcommonlib.log;

import android.util.Log;

/**
 * The SDK's debug log. logLevel is the lowest android.util.Log priority printed; -1 turns it off.
 */
public class KLog {
    private static final String TAG = "KLog";
    public static int logLevel = Log.VERBOSE;

    public static void d(String msg) {
        if (logLevel >= 0 && Log.DEBUG >= logLevel) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
