/*
 * Fetches one URL with OkHttp on a new thread and streams the body into a file. Each outcome goes
 * to a DownloadListener through a main-looper Handler. execute starts the thread, and cancel,
 * callable from any thread, sets a volatile flag and cancels the live Call. The flag is checked in
 * the copy loop and again when each posted callback runs on the main thread, so callbacks that run
 * after cancel are dropped.
 */
package com.pellavia.yinji.update.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into a file on a background thread with the given client, reporting to the
 * listener on the main thread.
 */
public class DownloadTask {
    private final DownloadListener listener;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because cancel writes it, while the download thread and the main thread both read
     * it.
     */
    private volatile boolean cancelled;
    /**
     * Set on the download thread and read by cancel, which may run on another thread.
     */
    private volatile Call call;

    public DownloadTask(DownloadListener listener, OkHttpClient client) {
        this.listener = listener;
        this.client = client;
    }

    /** Writes the body of url to dir/fileName, replacing any file there. */
    public void execute(String url, String dir, String fileName) {
        File target = new File(dir, fileName);
        new Thread(() -> download(url, target), "DownloadTask").start();
    }

    /** Stops the transfer; no callback runs after this. */
    public void cancel() {
        cancelled = true;
        Call current = call;
        if (current != null) {
            // Cancelling the Call makes a blocked execute or read throw. That failure is then
            // posted, but post drops it because cancelled is already true.
            current.cancel();
        }
    }

    private void download(String url, File target) {
        Response response;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
            response = call.execute();
        } catch (SocketTimeoutException e) {
            post(listener::onTimeout);
            return;
        } catch (IOException | IllegalArgumentException e) {
            post(listener::onConnectFailed);
            return;
        }
        // A null resource is allowed in try-with-resources. The body is closed on every path,
        // early returns included.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                post(listener::onResponseFailed);
                return;
            }
            // contentLength is -1 when the server sends no length, so the total > 0 check below
            // skips progress.
            long total = body.contentLength();
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long written = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    if (total > 0) {
                        // Example: with a total of 20000, the first 8192-byte read gives 40. Only
                        // changed values are posted, so there are at most 101 progress posts.
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(() -> listener.onProgress(percent));
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                post(listener::onTimeout);
                return;
            } catch (IOException e) {
                post(listener::onWriteFailed);
                return;
            }
        }
        // Reached only after both streams and the body have closed without error.
        post(listener::onSuccess);
    }

    private void post(Runnable callback) {
        // cancelled is read when the runnable runs, not when it is queued, so a callback queued
        // before cancel is still dropped.
        mainHandler.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
