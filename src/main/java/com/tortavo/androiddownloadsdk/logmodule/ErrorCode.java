package com.tortavo.androiddownloadsdk.logmodule;

/**
 * Error codes passed to the download listeners (1001 is a failed request).
 */
public class ErrorCode {
    public static final int FILE_DOWN_IOERROR = 1002;
    public static final int NOT_ENOUGH_SPACE = 1003;
}
