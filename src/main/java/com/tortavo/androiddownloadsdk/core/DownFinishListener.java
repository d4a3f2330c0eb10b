package com.tortavo.androiddownloadsdk.core;

/**
 * Called by DownLoadUtil2 when a file is complete, with the bytes it kept in memory (null when the
 * file was already on disk).
 */
public interface DownFinishListener {
    void onFinish(String url, byte[] data);
}
