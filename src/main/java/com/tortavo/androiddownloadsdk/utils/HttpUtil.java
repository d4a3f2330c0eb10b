package com.tortavo.androiddownloadsdk.utils;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

/**
 * One shared instance. Every request is enqueued, so callbacks run later on OkHttp's threads
 * whatever the method names say.
 */
public class HttpUtil {

    private OkHttpClient mOkHttpClient;
    private static final long READ_TIMEOUT = 60;
    private static final long CONNECT_TIMEOUT = 60;
    private static final long WRITE_TIMEOUT = 60;

    private void doAsync(Request request, Callback callback) throws IOException {

        mOkHttpClient.newCall(request).enqueue(callback);

    }

    public void doGetSync(String url, Callback callback) throws IOException {
        Request request = new Request.Builder().u(url).k().build();
        doAsync(request, callback);
    }

    public void doGetSyncForHeader(String url, Callback callback) throws IOException {

        Request request = new Request.Builder()
                .m("User-Agent", "android")
                .m("Referer", "https://live.example/")
                .m("Accept-Encoding", "identity")
                .u(url).k().build();
        doAsync(request, callback);
    }

    /**
     * Sends the same fixed headers as doGetSyncForHeader. The caller reads the length from the
     * response.
     */
    public void getContentLength( String url,  Callback callback) throws IOException {
        Request request = new Request.Builder()
                .m("User-Agent", "android")
                .m("Referer", "https://live.example/")
                .m("Accept-Encoding", "identity")
                .u(url)
                .build();
        doAsync(request, callback);
    }

    public HttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.g(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .B(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .v(READ_TIMEOUT, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));

        mOkHttpClient = builder.build();
    }

    private static HttpUtil mInstance;

    /**
     * Built lazily on first use.
     */
    public static HttpUtil getInstance() {
        if (mInstance == null) {
            synchronized (HttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtil();
                }
            }
        }
        return mInstance;
    }

    public void downloadFileByRange(String url, long start, long end, Callback callback) throws IOException {

        Request request = new Request.Builder()
                .m("RANGE", "bytes=" + start + "-" + end)
                .m("User-Agent", "android")
                .m("Referer", "https://live.example/")
                .m("Accept-Encoding", "identity")
                .u(url)
                .build();

        doAsync(request, callback);
    }

}
