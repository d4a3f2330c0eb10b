/*
 * Declares a download task's lifecycle calls (start, pause, cancel, status query, listener and
 * context setters) as empty defaults for subclasses to override; isDownloading here always reports
 * false.
 */
package com.tortavo.androiddownloadsdk.download;

import android.content.Context;

import com.tortavo.androiddownloadsdk.core.DownThreadListener;

public class BaseDownloadUtil {

    public synchronized void start() {

    }

    /**
     * 取消下载
     */
    public void cancel() {

    }

    /**
     * 暂停下载
     */
    public void pause() {

    }

    public boolean isDownloading() {
        return false;
    }

    public void setDownThreadListener(DownThreadListener downThreadListener) {

    }


    public void setContext(Context context) {

    }
}
