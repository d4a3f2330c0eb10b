/*
 * OkHttp interceptor that short-circuits the chain: a matching request never reaches the network
 * and gets a synthetic 200 JSON response built from an Android raw resource. The resource is read
 * through the application context from QXC on each matching call.
 */
package com.tortavo.classcommonlib.net.interceptors;

import android.content.Context;

import com.tortavo.classcommonlib.app.QXC;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answers every request whose URL contains DEBUG_URL with the JSON of the raw resource
 * DEBUG_RAW_ID, without going to the network; other requests pass on.
 */
public class DebugInterceptor implements Interceptor {
    private final String DEBUG_URL;
    private final int DEBUG_RAW_ID;

    public DebugInterceptor(String debugUrl, int rawId) {
        this.DEBUG_URL = debugUrl;
        this.DEBUG_RAW_ID = rawId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        // Plain substring test, so a match anywhere in the URL, including its query, is answered
        // locally.
        if (!url.contains(DEBUG_URL)) {
            return chain.proceed(chain.request());
        }
        // Request, protocol, code and message are all set because OkHttp's
        // Response.Builder.build() refuses a response that lacks any of them.
        return new Response.Builder()
                .code(200)
                .message("OK")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .addHeader("Content-Type", "application/json")
                .body(ResponseBody.create(MediaType.parse("application/json"), readRaw(QXC.getApplicationContext())))
                .build();
    }

    /**
     * Decodes the whole resource as UTF-8 text; an unknown id makes openRawResource throw
     * Resources.NotFoundException.
     */
    private String readRaw(Context context) throws IOException {
        try (InputStream is = context.getResources().openRawResource(DEBUG_RAW_ID)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        }
    }
}
