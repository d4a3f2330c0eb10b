/*
 * Sends JSON POST requests asynchronously through one shared OkHttp client and passes either the
 * response text or the IO error to an OkHttpCallBack. init must run before either postToServer
 * overload, because both use the static client directly. init builds the client once, and later
 * calls return early without changing it. Both overloads get their request from buildPostRequst,
 * which sets a JSON content type and an "android" User-Agent. When no callback is given, the
 * response is closed instead of read.
 */
package com.tortavo.androiddownloadsdk.logmodule;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class OKHttpUtils {

    private static final long READ_TIMEOUT = 10;
    private static final long CONNECT_TIMEOUT = 10;
    private static final long WRITE_TIMEOUT = 25;
    private static OkHttpClient mOkHttpClient;

    /**
     * Builds the client with a 10 s connect timeout, a 10 s read timeout and a 25 s write timeout.
     * Any call after the first keeps the existing client.
     */
    public static void init() {
        if (mOkHttpClient != null) return;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    public static void postToServer(String url, String jsonData, final OkHttpCallBack callback) {

        // A null or empty body means nothing is sent, and the callback is never called.
        if (TextUtils.isEmpty(jsonData)) return;

        Request request = buildPostRequst(url, jsonData);

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The code -1 marks a transport failure, because no HTTP status exists in this
                // case.
                if (callback != null) callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP status, error codes included, reaches onSuccess. Reading the body as
                // a string consumes it. Without a callback, the response is closed so its
                // connection is released.
                if (callback != null) callback.onSuccess(response.body().string()); else response.close();
            }
        });
    }

    public static void postToServer(String url, final OkHttpCallBack callback) {
        // Sends an empty JSON body. Unlike the other overload, this one has no emptiness check.
        Request request = buildPostRequst(url, "");
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) callback.onSuccess(response.body().string()); else response.close();
            }
        });
    }

    private static Request buildPostRequst(String url, String jsonData) {

        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);

        return new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "android")
                .post(formBody)
                .build();
    }

}
