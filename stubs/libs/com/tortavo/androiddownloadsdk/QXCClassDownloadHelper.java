// Stand-in for the QXC download SDK's engine (com.tortavo.androiddownloadsdk.QXCClassDownloadHelper).
// The real engine asks the vendor's playback server for the files of a recording (by id and token)
// and downloads them. Here the vendor server's part is played by the replacement backend on this
// machine (the SDK's own server setting, Api.getServerUrl()): a start fetches
// qxc/playback/download?id=..&token=.. on a worker thread into <path>/<id>/, reports progress every
// progressInterval seconds and then completion (or the error), on the main thread. Pause stops the
// transfer; delete removes what the task wrote under <path>/<id>.
package com.tortavo.androiddownloadsdk;

import android.os.Handler;
import android.os.Looper;

import com.tortavo.classcommonlib.api.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class QXCClassDownloadHelper {
    private static final int ERROR_REQUEST = 1001;
    private static final String FILE_NAME = "playback.qxc";
    private final QXCDownLoaderBuilder builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean paused;
    private Thread worker;

    QXCClassDownloadHelper(QXCDownLoaderBuilder builder) {
        this.builder = builder;
    }

    public synchronized void startDownLoad() {
        if (builder.listener == null || (worker != null && worker.isAlive())) return;
        paused = false;
        worker = new Thread(this::fetch, "qxc-download-" + builder.id);
        worker.setDaemon(true);
        worker.start();
    }

    public void pauseDownLoad() {
        paused = true;
        if (worker == null || !worker.isAlive()) post(() -> builder.listener.onPause(builder.id, null));
    }

    public void deleteDownLoad(OnDeleteListener onDeleteListener) {
        paused = true;
        File dir = taskDir();
        if (dir == null || !dir.exists() || delete(dir)) {
            if (onDeleteListener != null) onDeleteListener.success(builder.id, null);
        } else if (onDeleteListener != null) {
            onDeleteListener.error(builder.id, null, ERROR_REQUEST, "cannot delete " + dir);
        }
    }

    private File taskDir() {
        return builder.path == null || builder.id == null ? null : new File(builder.path, builder.id);
    }

    private void fetch() {
        QXCDownLoadListener listener = builder.listener;
        post(() -> listener.onStart(builder.id, null));
        HttpURLConnection connection = null;
        try {
            File dir = taskDir();
            if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) throw new IOException("no download folder: " + dir);
            URL url = new URL(Api.getServerUrl() + "qxc/playback/download?id=" + URLEncoder.encode(builder.id, "UTF-8")
                    + "&token=" + URLEncoder.encode(String.valueOf(builder.token), "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode() + " for " + builder.id);
            long total = connection.getContentLengthLong();
            long done = 0, lastReport = System.currentTimeMillis(), lastDone = 0;
            long interval = (long) (Math.max(0.1f, builder.progressInterval) * 1000);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, FILE_NAME))) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (paused) {
                        post(() -> listener.onPause(builder.id, null));
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= interval) {
                        long bytes = done, speed = (done - lastDone) * 1000 / Math.max(1, now - lastReport);
                        post(() -> listener.onProgress(builder.id, null, total, bytes, speed));
                        lastReport = now;
                        lastDone = done;
                    }
                }
            }
            long size = done;
            post(() -> {
                listener.onProgress(builder.id, null, size, size, 0);
                listener.onFinished(builder.id, null, size);
            });
        } catch (IOException e) {
            post(() -> listener.onError(builder.id, null, ERROR_REQUEST, e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
