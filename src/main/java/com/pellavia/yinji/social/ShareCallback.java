/*
 * Declares the start, success, cancel and error events reported for a share.
 */
package com.pellavia.yinji.social;

/**
 * 社交分享结果回调
 */
public interface ShareCallback {

    void onStart();

    void onSuccess();

    void onCancel();

    void onError(Throwable throwable);
}
