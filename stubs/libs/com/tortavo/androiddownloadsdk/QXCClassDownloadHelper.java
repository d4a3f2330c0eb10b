// Stand-in for the QXC download SDK's engine (com.tortavo.androiddownloadsdk.QXCClassDownloadHelper).
// The real engine asks the vendor's playback server for the files of a recording (by id and token)
// and downloads them; that server is not available, so a start ends in onError (code 1001, a
// failed request). Pause and delete work on what is under the task's path.
package com.tortavo.androiddownloadsdk;

import java.io.File;
import java.io.IOException;

public class QXCClassDownloadHelper {
    private static final int ERROR_REQUEST = 1001;
    private final QXCDownLoaderBuilder builder;

    QXCClassDownloadHelper(QXCDownLoaderBuilder builder) {
        this.builder = builder;
    }

    public void startDownLoad() {
        QXCDownLoadListener listener = builder.listener;
        if (listener == null) return;
        listener.onStart(builder.id, null);
        listener.onError(builder.id, null, ERROR_REQUEST,
                new IOException("QXC playback server not available for " + builder.id));
    }

    public void pauseDownLoad() {
        if (builder.listener != null) builder.listener.onPause(builder.id, null);
    }

    public void deleteDownLoad(OnDeleteListener onDeleteListener) {
        File file = builder.path == null ? null : new File(builder.path);
        if (file == null || !file.exists() || delete(file)) {
            if (onDeleteListener != null) onDeleteListener.success(builder.path, null);
        } else if (onDeleteListener != null) {
            onDeleteListener.error(builder.path, null, ERROR_REQUEST, "cannot delete " + builder.path);
        }
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
