package com.pellavia.yinji.update.download;

/**
 * Outcome of a DownloadTask, reported on the main thread; exactly one of the end callbacks follows
 * any number of onProgress calls, and none once the task is cancelled.
 */
public interface DownloadListener {
    /** Percent of the body written, 0..100; only when the server sends a length. */
    void onProgress(int progress);

    void onConnectFailed();

    /** The server answered with a non-2xx status or no body. */
    void onResponseFailed();

    void onWriteFailed();

    void onTimeout();

    void onSuccess();
}
