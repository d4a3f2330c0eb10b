/*
 * Wraps one OkHttpClient with 60-second connect, read and write timeouts and HTTP/1.1 as its only
 * protocol, shared through getInstance. Each public method builds a GET request with the same
 * fixed headers and passes it to doAsync, which enqueues it. Results reach the caller's Callback
 * on an OkHttp background thread, never as a return value.
 */
package com.tortavo.classcommonlib.net;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

public class HttpUtil {
    private static final long CONNECT_TIMEOUT = 60;
    private static final long READ_TIMEOUT = 60;
    private static final long WRITE_TIMEOUT = 60;
    private OkHttpClient mOkHttpClient;
    private static volatile HttpUtil mInstance;


    public HttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mOkHttpClient = builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();

    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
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

    private void doAsync(Request request, Callback callback) throws IOException {
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 异步get
     */
    public void doGetSync(String url, Callback callback) throws IOException {
        // This only enqueues the call and does not block. Because Accept-Encoding is set to
        // identity explicitly, OkHttp neither adds gzip nor decompresses the body on its own.
        Request request = new Request.Builder()
                .addHeader("User-Agent", "android")
                .addHeader("Referer", "https://portal.example/")
                .addHeader("Accept-Encoding", "identity")
                .url(url)
                .get()
                .build();
        doAsync(request, callback);
    }

    public void downloadFileByRange(String url, long from, long to, Callback callback) throws IOException {
        // The range is inclusive at both ends, so from 0 and to 1023 requests the first 1024
        // bytes; a server that ignores ranges may answer with the whole file.
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + from + "-" + to)
                .addHeader("User-Agent", "android")
                .addHeader("Referer", "https://portal.example/")
                .addHeader("Accept-Encoding", "identity")
                .url(url)
                .build();

        doAsync(request, callback);
    }

    /**
     * Sends an ordinary GET rather than HEAD, so the callback gets the full response and must read
     * the length from it; with identity encoding that length counts the raw bytes.
     */
    public void getContentLength(String url, Callback callback) throws IOException {
        final Request request = new Request.Builder()
                .addHeader("User-Agent", "android")
                .addHeader("Referer", "https://portal.example/")
                .addHeader("Accept-Encoding", "identity")
                .url(url)
                .build();
        doAsync(request, callback);
    }
}
