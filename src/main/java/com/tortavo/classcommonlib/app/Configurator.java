/*
 * One shared settings holder, filled by chained with-calls and read back by QXC through
 * package-private getters. Interceptors accumulate in the order added, and the same interceptor
 * added twice appears twice. configure() only sets a flag that isConfigured reports.
 */
package com.tortavo.classcommonlib.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The SDK's settings collected by QXC.init(..).with..(..).configure(): the application context,
 * the API host and the interceptors every SDK request passes through.
 */
public final class Configurator {
    private static final Configurator INSTANCE = new Configurator();

    private Context applicationContext;
    private String apiHost;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private boolean configured;

    static Configurator getInstance() {
        return INSTANCE;
    }

    Configurator withApplicationContext(Context context) {
        // Keeps the application context rather than the one given, so an Activity passed to
        // QXC.init is not held by this singleton.
        this.applicationContext = context.getApplicationContext();
        return this;
    }

    public Configurator withApiHost(String host) {
        this.apiHost = host;
        return this;
    }

    public Configurator withInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public void configure() {
        configured = true;
    }

    Context getApplicationContext() {
        return applicationContext;
    }

    String getApiHost() {
        return apiHost;
    }

    List<Interceptor> getInterceptors() {
        return interceptors;
    }

    boolean isConfigured() {
        return configured;
    }
}
