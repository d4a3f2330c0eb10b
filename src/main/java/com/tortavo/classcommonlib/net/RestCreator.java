package com.tortavo.classcommonlib.net;

import com.tortavo.classcommonlib.app.QXC;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds RestClient's Retrofit service once, from QXC's API host and interceptors, with the SDK's
 * cookie jar. Calls pass full URLs, so the host only serves as Retrofit's base.
 */
public final class RestCreator {
    private static final int TIME_OUT = 60;
    private static RestService restService;

    public static synchronized RestService getRestService() {
        if (restService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .cookieJar(CookieJarManager.getInstance());
            for (Interceptor interceptor : QXC.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            String host = QXC.getApiHost();
            restService = new Retrofit.Builder()
                    .baseUrl(host.endsWith("/") ? host : host + "/")
                    .client(builder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(RestService.class);
        }
        return restService;
    }
}
