/*
 * Reports a deletion through one of two no-argument callbacks, success or failure.
 */
package com.tortavo.androiddownloadsdk.utils;

/**
 * Outcome of FileUtils.deleteDir.
 */
public interface FileDeleteListener {
    void onDeleteSuccess();

    void onDeleteFailed();
}
