/*
 * Holds file helpers for deleting a tree and for cutting the extension off a file name, plus the
 * integer codes used for download status and unzip state.
 */
package com.pellavia.yinji.video.download.util;

import java.io.File;

public class FileUtils2 {

    //noinspection ResultOfMethodCallIgnored
    public static void deleteRecursive(File file) {
        // Depth-first, so children are removed before their directory, since File.delete fails on
        // a non-empty directory. Delete results are ignored, so a child that cannot be deleted
        // leaves its parent in place.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i]);
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    /**
     * 返回去除扩展名的路径
     */
    public static String stripExtensionPath(File file) {
        String name = file.getName();
        StringBuilder sb = new StringBuilder();
        sb.append(file.getParent()).append("/");
        // Cuts at the first dot, so /d/movie.part1.mp4 gives /d/movie.
        int idx = name.indexOf(".");
        if (idx == -1) {
            sb.append(name);
        } else {
            sb.append(name.substring(0, idx));
        }
        return sb.toString();
    }



    //下载的五种状态
    public static final int STATUS_QUEUED = 100;
    /**
     * These are the values stored in the status column and compared by DownloadDatabase.
     */
    public static final int STATUS_DOWNLOADING = 200;
    public static final int STATUS_PAUSED = 300;
    public static final int STATUS_FAILED = 400;
    public static final int STATUS_CANCELED = 500;

    //解压的四种状态
    public static final int STATE_IDLE = 10;
    /**
     * Same values as the STATE constants in FileUnzipper.
     */
    public static final int STATE_RUNNING = 11;
    public static final int STATE_DONE = 12;
    public static final int STATE_ERROR = 13;


}
