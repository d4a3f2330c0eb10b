package com.pellavia.yinji.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from anywhere in the app. The application is set once at start
 * ({@link #setApplication}); calls from other threads are posted to the main thread.
 */
public final class ToastUtil {

    /** Also the context of image loads that have no view ({@link ImageLoader3}). */
    static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void showToast(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(application, message, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(String message) {
        showToast(message);
    }
}
