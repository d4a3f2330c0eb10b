/*
 * Posts runnables to the main looper through one shared Handler, so callers on any thread can run
 * UI work there.
 */
package com.pellavia.yinji.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
