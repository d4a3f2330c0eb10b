/*
 * Listener contract for one download's lifecycle: start, status changes, failure with a
 * DownloadException, byte progress and completion.
 */
package com.pellavia.yinji.video.download.manage;

public interface DownloadCallback {
    void onStarted(long startTime, String taskId);

    void onStatusChange(String taskId, int status);

    void onFailure(DownloadException e, int status);

    void onProgressUpdate(long downloaded, long total, String status);

    void onComplete(String taskId);
}
