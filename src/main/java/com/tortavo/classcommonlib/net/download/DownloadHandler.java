/*
 * Runs one asynchronous streaming GET through RestCreator's service. On a 2xx reply it writes the
 * body to disk inside the Retrofit callback and then reports to the caller. The callbacks are
 * optional and each is null-checked. The success, error and failure branches each report once and
 * then finish with onRequestEnd.
 */
package com.tortavo.classcommonlib.net.download;

import com.tortavo.classcommonlib.net.RestCreator;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.IRequest;
import com.tortavo.classcommonlib.net.calback.ISuccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads URL into DOWNLOAD_DIR, as NAME or, without a name, as a time-stamped file with
 * EXTENSION; ISuccess gets the saved file's path.
 */
public class DownloadHandler {
    private final String URL;
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IError ERROR;
    private final IFailure FAILURE;
    private final String DOWNLOAD_DIR;
    private final String EXTENSION;
    private final String NAME;

    public DownloadHandler(String url, IRequest request, ISuccess success, IError error, IFailure failure,
                           String downloadDir, String extension, String name) {
        this.URL = url;
        this.REQUEST = request;
        this.SUCCESS = success;
        this.ERROR = error;
        this.FAILURE = failure;
        this.DOWNLOAD_DIR = downloadDir;
        this.EXTENSION = extension;
        this.NAME = name;
    }

    /**
     * Returns as soon as the call is queued; the results arrive later through the callbacks.
     */
    public final void handlerDownload() {
        if (REQUEST != null) {
            REQUEST.onRequestStart();
        }
        // The empty map adds no query parameters, so URL must already carry any it needs.
        RestCreator.getRestService().download(URL, new WeakHashMap<String, Object>())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // NAME takes priority; without it, a reply at 1234 ms since the epoch
                            // with EXTENSION "apk" is saved as "1234.apk".
                            String name = NAME != null ? NAME : System.currentTimeMillis() + "." + EXTENSION;
                            File file = new File(DOWNLOAD_DIR, name);
                            try {
                                // ISuccess runs only after the whole body has been written, so the
                                // path it gets points to a complete file.
                                save(response.body().byteStream(), file);
                                if (SUCCESS != null) SUCCESS.onSuccess(file.getPath());
                            } catch (IOException e) {
                                // A write error goes to IFailure, not IError, which is kept for
                                // HTTP status failures.
                                if (FAILURE != null) FAILURE.onFailure();
                            }
                        } else if (ERROR != null) {
                            ERROR.onError(response.code(), response.message());
                        }
                        if (REQUEST != null) REQUEST.onRequestEnd();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (FAILURE != null) FAILURE.onFailure();
                        if (REQUEST != null) REQUEST.onRequestEnd();
                    }
                });
    }

    /**
     * Creates any missing parent directories, then copies in 8 KB chunks; try-with-resources
     * closes both the response stream and the file even when a write fails, and the IOException
     * still propagates to the caller.
     */
    private static void save(InputStream is, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
