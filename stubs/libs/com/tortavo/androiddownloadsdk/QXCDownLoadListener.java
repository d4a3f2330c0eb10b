// Stand-in for the QXC download SDK's listener (com.tortavo.androiddownloadsdk, vendor engine not available).
package com.tortavo.androiddownloadsdk;

public interface QXCDownLoadListener {
    void onStart(String fileName, Object extra);

    void onProgress(String fileName, Object extra, long totalBytes, long bytesDone, long speed);

    void onPause(String id, Object extra);

    void onFinished(String id, Object extra, long totalBytes);

    void onError(String id, Object extra, int errCode, Exception e);
}
