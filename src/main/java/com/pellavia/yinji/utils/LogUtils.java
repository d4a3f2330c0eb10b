/*
 * Wraps android.util.Log at four levels: debug, info, warn and error, each with the fixed app tag
 * or a tag the caller gives. The extra one-line names (logWithTag, print, a, logContent, debug,
 * debugWithTag, e) add no behaviour. They forward to the debug or error methods, so changing log
 * or error changes them too.
 */
package com.pellavia.yinji.utils;

import android.util.Log;

/** Logcat output under the app's tag, or under a tag the caller names. */
public final class LogUtils {

    private static final String TAG = "yinji";

    private LogUtils() {
    }

    public static void log(String msg) {
        // String.valueOf makes a null message log as the text "null" instead of being passed to
        // Log as null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        // Only the message is guarded. The tag is passed through unchanged.
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    /**
     * a logs at debug level, not at a level of its own.
     */
    public static void a(String tag, String msg) {
        log(tag, msg);
    }

    public static void logContent(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * e logs at error level, the same as error(tag, msg).
     */
    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
