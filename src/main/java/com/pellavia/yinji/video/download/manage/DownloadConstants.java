package com.pellavia.yinji.video.download.manage;

/**
 * 常量定义
 */
public final class DownloadConstants {

    //等待中
    public static final int DOWNLOAD_STATUS_PENDING = 100;
    //暂停中
    public static final int DOWNLOAD_STATUS_PAUSED = 300;
    //已完成
    public static final int DOWNLOAD_STATUS_COMPLETED = 400;
    //失败了
    public static final int STATUS_FAILED = 500;
    //进行中
    public static final int DOWNLOAD_STATUS_IN_PROGRESS = 200;

}
