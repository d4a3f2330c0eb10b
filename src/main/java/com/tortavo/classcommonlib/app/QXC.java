package com.tortavo.classcommonlib.app;

import android.content.Context;

import java.util.List;

import okhttp3.Interceptor;

/**
 * Entry point of the SDK's configuration (see QXCConfig.init) and where its parts read it back.
 */
public final class QXC {

    public static Configurator init(Context context) {
        return Configurator.getInstance().withApplicationContext(context);
    }

    public static Context getApplicationContext() {
        return Configurator.getInstance().getApplicationContext();
    }

    public static String getApiHost() {
        return Configurator.getInstance().getApiHost();
    }

    public static List<Interceptor> getInterceptors() {
        return Configurator.getInstance().getInterceptors();
    }
}
