package com.tortavo.androiddownloadsdk.core;

/**
 * Events of one file transfer (DownLoadUtil, DownLoadUtil2).
 */
public interface DownThreadListener {
    void onStartSize(long startSize);

    void onProgress(long progress);

    void onFinished(String url, long fileLength);

    void onPause();

    void onCancel();

    void onError(String id, Exception e, int errorCode);
}
