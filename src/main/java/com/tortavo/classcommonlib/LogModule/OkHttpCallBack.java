package com.tortavo.classcommonlib.LogModule;

/**
 * Result of a log post sent by OKHttpUtils.postToServer; code is -1 for a transport failure.
 */
public interface OkHttpCallBack {
    void onSuccess(String body);

    void onFailure(int code, Exception e);
}
