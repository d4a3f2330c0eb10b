/*
 * A lazily created singleton that wraps one OkHttp client with 60 s timeouts, limited to HTTP/1.1.
 * Every request method enqueues through doAsync and returns at once, including the two with Sync
 * in their names. Results reach the caller's Callback on an OkHttp thread. doGetSyncForHeader,
 * getContentLength and downloadFileByRange add the same User-Agent, Referer and identity
 * Accept-Encoding headers; doGetSync adds none. downloadFileByRange also asks for a byte range.
 */
package com.tortavo.androiddownloadsdk.utils;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

public class HttpUtil {

    private OkHttpClient mOkHttpClient;
    private static final long READ_TIMEOUT = 60;
    private static final long CONNECT_TIMEOUT = 60;
    private static final long WRITE_TIMEOUT = 60;

    private void doAsync(Request request, Callback callback) throws IOException {

        mOkHttpClient.newCall(request).enqueue(callback);

    }

    public void doGetSync(String url, Callback callback) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        doAsync(request, callback);
    }

    public void doGetSyncForHeader(String url, Callback callback) throws IOException {

        // With the identity encoding the server does not compress the body, so Content-Length and
        // byte offsets refer to the raw resource.
        Request request = new Request.Builder()
                .addHeader("User-Agent", "android")
                .addHeader("Referer", "https://live.example/")
                .addHeader("Accept-Encoding", "identity")
                .url(url).get().build();
        doAsync(request, callback);
    }

    /**
     * Sends a full GET, not a HEAD, because GET is the builder's default. The caller reads the
     * length from the response and must close it.
     */
    public void getContentLength( String url,  Callback callback) throws IOException {
        Request request = new Request.Builder()
                .addHeader("User-Agent", "android")
                .addHeader("Referer", "https://live.example/")
                .addHeader("Accept-Encoding", "identity")
                .url(url)
                .build();
        doAsync(request, callback);
    }

    public HttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));

        mOkHttpClient = builder.build();
    }

    private static volatile HttpUtil mInstance;

    /**
     * Double-checked locking. Because the field is volatile, other threads see only a fully built
     * instance.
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

        // HTTP ranges include both ends, so start 0 and end 999 ask for 1000 bytes.
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + start + "-" + end)
                .addHeader("User-Agent", "android")
                .addHeader("Referer", "https://live.example/")
                .addHeader("Accept-Encoding", "identity")
                .url(url)
                .build();

        doAsync(request, callback);
    }

}
