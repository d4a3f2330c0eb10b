/*
 * Extracts a zip file into a directory on a background thread and reports the outcome through
 * UnzipCallback. start launches a worker that moves state to running, then to done or error.
 * extract returns 0 or an error code from 1 to 4, which errorMessage turns into the text passed to
 * onError. On success the zip is deleted, a RefreshEvent is posted and onSuccess runs, all on the
 * worker thread.
 */
package com.pellavia.yinji.video.download.util;

import eventbus.message.RefreshEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUnzipper {
    //解压的四种状态
    public static int STATE_IDLE = 10;
    public static int STATE_RUNNING = 11;
    public static int STATE_DONE = 12;
    public static int STATE_ERROR = 13;

    File zipFile;
    String destDir;
    Thread worker;
    /**
     * Written by the worker thread and read through getState from other threads without
     * synchronization.
     */
    int state = STATE_IDLE;
    UnzipCallback callback;

    public FileUnzipper(UnzipCallback callback, File file, String destDir) {
        this.callback = callback;
        this.zipFile = file;
        this.destDir = destDir;
    }

    /**
     * Codes match the values extract returns; any other value, 0 included, gives the unknown-error
     * text.
     */
    private String errorMessage(int result) {
        switch (result) {
            case 1:
                return "解压文件不存在";
            case 2:
                return "解压目录创建失败";
            case 3:
                return "解压文件路径非法";
            case 4:
                return "解压失败";
        }
        return "未知解压错误";
    }

    private int extract(File zipFile, File destDir) {
        if (zipFile == null || !zipFile.exists()) {
            return 1;
        }

        // An existing directory is accepted; only a failed mkdirs returns 2.
        if (!destDir.exists() && !destDir.mkdirs()) {
            return 2;
        }

        try (ZipFile zip = new ZipFile(zipFile)) {
            byte[] buffer = new byte[8192];

            for (ZipEntry entry : Collections.list(zip.entries())) {
                File outFile = new File(destDir, entry.getName());

                // 防止 Zip Slip：目标文件必须位于 destDir 内
                String canonicalDestDir = destDir.getCanonicalPath();
                String canonicalOutFile = outFile.getCanonicalPath();
                // Appending the separator stops a sibling such as /data/outx from passing for
                // /data/out. An entry named ../a.txt resolves outside and ends extraction with
                // code 3, leaving files already written in place.
                if (!canonicalOutFile.startsWith(canonicalDestDir + File.separator)) {
                    return 3;
                }

                if (entry.isDirectory()) {
                    if (!outFile.exists() && !outFile.mkdirs()) {
                        return 2;
                    }
                } else {
                    // 创建父目录
                    File parent = outFile.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        return 2;
                    }

                    // An existing file at that path is overwritten. Both streams close even if a
                    // read or write fails, and the IOException then ends extraction with code 4.
                    try (InputStream is = zip.getInputStream(entry);
                         FileOutputStream fos = new FileOutputStream(outFile)) {

                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    }
                }
            }
        } catch (IOException e) {
            return 4;
        }

        return 0; // 解压成功
    }



    public int getState() {
        return state;
    }

    public FileUnzipper setState(int state) {
        this.state = state;
        return this;
    }

    public void start() {
        // A call while extraction runs is ignored; once the worker has finished, start runs a new
        // extraction.
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                state = STATE_RUNNING;
                int result = extract(zipFile, new File(destDir));
                if (result != 0) {
                    state = STATE_ERROR;
                    if (callback!= null) callback.onError(result, errorMessage(result));
                } else {
                    // Reached only after every entry is written, so a failed extraction leaves the
                    // zip in place.
                    zipFile.delete();
                    state = STATE_DONE;
                    new RefreshEvent().post();
                    if (callback!=null) callback.onSuccess();
                }
            }
        });
        worker.start();
    }

    public interface UnzipCallback {
        void onSuccess();
        void onError(int errorCode, String message);
    }
}
