/*
 * Checked exception that pairs a message with a DownloadErrorType; the type is fixed at
 * construction and read back through getErrorType.
 */
package com.pellavia.yinji.video.download.manage;

public class DownloadException extends Exception {

    private final DownloadErrorType errorType;

    public DownloadException(DownloadErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public DownloadErrorType getErrorType() {
        return errorType;
    }
}
