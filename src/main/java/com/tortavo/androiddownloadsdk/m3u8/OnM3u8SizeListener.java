package com.tortavo.androiddownloadsdk.m3u8;

/**
 * Receives QueryM3u8Size's estimate of a playlist's total size in bytes (0 when unknown).
 */
public interface OnM3u8SizeListener {
    void onSize(long size);
}
