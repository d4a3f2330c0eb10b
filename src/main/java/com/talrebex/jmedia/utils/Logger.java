/*
 * Static logging helpers that prefix each message with the thread name and the caller's file,
 * method and line. They write to android.util.Log under one shared tag at debug, error or info
 * level, and only while the public enabled flag is true.
 */
package com.talrebex.jmedia.utils;

import android.util.Log;

public class Logger {
    private static String TAG = "KOO-LOG";
    public static boolean enabled = true;
    public static boolean errorLogEnabled = false;

    private static void setTag(String tag) {
        TAG = tag;
    }

    public static void debug(String message) {
        if (enabled) {
            String threadName = Thread.currentThread().getName();
            // Stack frame 0 is this method, so index 1 is its direct caller; the output reads like
            // "[main][Foo.java][run]42[hello]".
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
            Log.d(TAG, String.format("[%s][%s][%s]%s[%s]", threadName,
                    stackTraceElement.getFileName(),
                    stackTraceElement.getMethodName(),
                    stackTraceElement.getLineNumber(), message));
        }
    }

    public static void error(String message) {
        if (enabled) {
            String threadName = Thread.currentThread().getName();
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
            Log.e(TAG, String.format("[%s][%s][%s]%s[%s]", threadName,
                    stackTraceElement.getFileName(),
                    stackTraceElement.getMethodName(),
                    stackTraceElement.getLineNumber(), message));
        }
    }

    public static void info(String message) {
        if (enabled) {
            String threadName = Thread.currentThread().getName();
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
            Log.i(TAG, String.format("[%s][%s][%s]%s[%s]", threadName,
                    stackTraceElement.getFileName(),
                    stackTraceElement.getMethodName(),
                    stackTraceElement.getLineNumber(), message));
        }
    }
}
