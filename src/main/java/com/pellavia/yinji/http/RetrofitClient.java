/*
 * Lazily creates one shared Retrofit backed by an OkHttp client whose interceptors run in the
 * order added: error logging, path rewriting, headers, login-expiry checks, then diagnostics.
 * createService registers the service's paths with the diagnostics registry before returning the
 * Retrofit proxy.
 */
package com.pellavia.yinji.http;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import com.pellavia.yinji.diagnostics.DiagnosticsInterceptor;
import com.pellavia.yinji.diagnostics.RetrofitPathRegistry;
import com.tortavo.classcommonlib.api.Api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * LoginExpiryInterceptor matches responses against this value, so a change here also changes
     * which replies it inspects. It is the server of the environment that Api.updateUrlEnv chose
     * before the first request (a setting: see Api).
     */
    public static final String BASE_URL = Api.getServerUrl();
    /**
     * Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
     */
    private static final long TIMEOUT_MS = 8_000L;

    private final RetrofitPathRegistry diagnostics = new RetrofitPathRegistry();
    /**
     * The order matters for LoginExpiryInterceptor. UsrPathInterceptor must come before it because
     * it only inspects "/api/usr/" paths. HeaderInterceptor must also come before it so the token
     * header it reads is present.
     */
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(new ExceptionLoggingInterceptor())
            .addInterceptor(new UsrPathInterceptor())
            .addInterceptor(new HeaderInterceptor())
            .addInterceptor(new LoginExpiryInterceptor(BASE_URL, GlobalAuth::postLoginCheck))
            .addInterceptor(new DiagnosticsInterceptor(diagnostics))
            .build();

    private Retrofit mRetrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addCallAdapterFactory(CoroutineCallAdapterFactory.create()
            ).build();


    private RetrofitClient() {

    }

    private static class SingletonHolder {
        /**
         * The holder class defers building the clients until the first getInstance call, and class
         * initialization runs only once, even across threads.
         */
        private static final RetrofitClient instance = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.instance;
    }

    public <T> T createService(Class<T> service) {
        diagnostics.registerPaths(service);
        return mRetrofit.create(service);
    }
}
