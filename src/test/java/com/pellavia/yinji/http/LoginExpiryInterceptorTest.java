package com.pellavia.yinji.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;

import api2.ApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import yinjiserver.YinjiServer;

/**
 * An expired login token: the replacement server answers code 1001 on the /api/usr/ path that
 * UsrPathInterceptor makes, and LoginExpiryInterceptor reports the token to its listener (the app's
 * GlobalAuth) and fails the call with LoginRequiredException. The interceptors are chained as in
 * RetrofitClient, which does not compile yet (GlobalAuth needs LoginActivity).
 */
public class LoginExpiryInterceptorTest {

    @Test
    public void expiredTokenIsReportedAndFailsTheCall() throws Exception {
        YinjiServer server = new YinjiServer().start(0);
        String base = "http://127.0.0.1:" + server.port() + "/";
        List<String> reported = Collections.synchronizedList(new ArrayList<>());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UsrPathInterceptor())
                // HeaderInterceptor's token header, with a token the server holds as expired.
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("OC-U-TOKEN", "expired-token-u1").build()))
                .addInterceptor(new LoginExpiryInterceptor(base, reported::add))
                .build();
        ApiService api = new Retrofit.Builder().baseUrl(base).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class);
        try {
            api.getMyDetail().toBlocking().first();
            fail("expected LoginRequiredException");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof LoginRequiredException);
            assertFalse(((LoginRequiredException) e.getCause()).getShowToast());
        }
        assertEquals(Collections.singletonList("expired-token-u1"), reported);
        server.stop();
    }
}
