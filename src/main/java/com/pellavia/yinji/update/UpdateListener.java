package com.pellavia.yinji.update;

/**
 * Progress of AppUpdater.startDownload. onProgress runs on a 0 to 100 scale.
 */
public interface UpdateListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(String apkPath);

    /** The download broke off with an error. */
    void onError();

    /** The download could not run: no address, or the same download is already running. */
    void onFailed();

    void onCancel();
}
