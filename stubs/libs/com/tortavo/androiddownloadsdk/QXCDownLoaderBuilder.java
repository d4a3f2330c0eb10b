// Stand-in for the QXC download SDK's builder (com.tortavo.androiddownloadsdk, vendor engine not available).
package com.tortavo.androiddownloadsdk;

import android.content.Context;

public class QXCDownLoaderBuilder {
    Context context;
    String id;
    String path;
    String token;
    float progressInterval;
    QXCDownLoadListener listener;

    public QXCDownLoaderBuilder with(Context context) {
        this.context = context;
        return this;
    }

    public QXCDownLoaderBuilder id(String id) {
        this.id = id;
        return this;
    }

    public QXCDownLoaderBuilder path(String path) {
        this.path = path;
        return this;
    }

    public QXCDownLoaderBuilder token(String token) {
        this.token = token;
        return this;
    }

    /** Seconds between two onProgress calls. */
    public QXCDownLoaderBuilder progressInterval(float progressInterval) {
        this.progressInterval = progressInterval;
        return this;
    }

    public QXCDownLoaderBuilder listener(QXCDownLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public QXCClassDownloadHelper build() {
        return new QXCClassDownloadHelper(this);
    }
}
