/*
 * Categories carried by a DownloadException to classify why a download failed.
 */
package com.pellavia.yinji.video.download.manage;

public enum DownloadErrorType {
    /**
     * 无效请求
     */
    INVALID_REQUEST,
    /**
     * 网络错误
     */
    NETWORK_ERROR,
    /**
     * 处理失败
     */
    PROCESS_FAIL
}
