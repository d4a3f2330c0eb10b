/*
 * Wraps one shared OkHttpClient for sending JSON bodies by asynchronous POST. init must run before
 * postToServer, because postToServer uses the static client without checking it. postToServer
 * builds the request with buildPostRequst and enqueues it. The result is then routed to an
 * OkHttpCallBack.
 */
package com.tortavo.classcommonlib.LogModule;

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

    private static final long CONNECT_TIMEOUT = 10;
    private static final long READ_TIMEOUT = 10;
    private static final long WRITE_TIMEOUT = 25;
    /**
     * Stays null until init runs; postToServer then throws NullPointerException.
     */
    private static OkHttpClient mOkHttpClient;

    private static Request buildPostRequst(String url, String jsonStr){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return new Request.Builder()
                .url(url)
                .post(body)
                .build();
    }

    /**
     * 初始化okhttp
     * 使用单例模式，创建OkHttpClient对象
     * 避免重复创建带来的消耗
     */
    public static void init() {
        // Repeated calls keep the first client and its timeouts.
        if (mOkHttpClient!=null){
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

        mOkHttpClient = builder.build();
    }

    public static void postToServer(String url, final String jsonStr, final OkHttpCallBack callback){
        // A null or empty body returns at once, and the callback is never invoked.
        if(TextUtils.isEmpty(jsonStr)){
            return;
        }
        Request request = buildPostRequst(url,jsonStr);
        // enqueue returns immediately, and the callbacks run on an OkHttp worker thread, not the
        // caller's thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (callback!=null){
                    // -1 is passed as the code for every transport-level failure.
                    callback.onFailure(-1,e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (callback!=null){
                    // Every HTTP status, including error codes, reaches onSuccess because
                    // isSuccessful is not checked. string() reads the body fully and closes it;
                    // without a callback the response is closed so the connection is released.
                    callback.onSuccess(response.body().string());
                }else {
                    response.close();
                }
            }
        });
    }
}
