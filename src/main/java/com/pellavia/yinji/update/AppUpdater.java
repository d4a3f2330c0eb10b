/*
 * Checks a server version report for a newer build and downloads the update apk through
 * FileDownloader, as one shared instance. checkUpdate posts {"system":"Android"} through Retrofit
 * and compares the returned version code with the installed one from AppVersion. It answers
 * through UpdateCallback and also stores the application context. startDownload needs that context
 * to place the file, so it reports onFailed at once if checkUpdate has not run yet. startDownload
 * turns FileDownloader events into UpdateListener calls and keeps the task id, which
 * cancelDownload uses to pause the transfer.
 */
package com.pellavia.yinji.update;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.update.moudle.UpdataBean;
import com.pellavia.yinji.utils.AppVersion;

import java.io.File;
import java.util.HashMap;

import api2.ApiService;

/**
 * Checks the server for a newer version of the app (the version report) and downloads the new apk
 * into the app's external files folder. One instance for the app; one download at a time.
 */
public class AppUpdater {
    private static final AppUpdater INSTANCE = new AppUpdater();

    private Context context;
    /**
     * Id that FileDownloader gave the last download started. It stays 0 until one starts, and
     * cancelDownload treats 0 as nothing to pause.
     */
    private int downloadId;

    private AppUpdater() {
    }

    public static AppUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * Reports {"system":"Android"}; a version code above the installed one is an update. A failed
     * request counts as no update, so the caller's start-up goes on.
     */
    public void checkUpdate(Context context, UpdateCallback callback) {
        // Stores the application context rather than the passed one, so the field never holds a
        // page. Later downloads reuse it.
        this.context = context.getApplicationContext();
        HashMap<String, Object> map = new HashMap<>();
        map.put("system", "Android");
        RetrofitClient.getInstance().createService(ApiService.class)
                .reportVersion(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.<BaseEntity<UpdataBean>>applySchedulers())
                .subscribe(entity -> {
                    // A null entity or an answer without UpdataBean data leaves bean null, which
                    // falls through to onNoUpdate.
                    UpdataBean bean = entity == null ? null : entity.getObjectData(UpdataBean.class);
                    // Example: server code 12 against installed 11 reports an update, and equal
                    // codes report none. AppVersion gives 0 when it cannot read the package info,
                    // so then any positive server code counts as newer.
                    if (bean != null && bean.getVersionCode() > AppVersion.getVersionCode()) {
                        callback.onUpdateFound(bean.getVersionName(), bean.getContent(), bean.isForceUpdate());
                    } else {
                        callback.onNoUpdate();
                    }
                }, throwable -> callback.onNoUpdate());
    }

    public void startDownload(String url, UpdateListener listener) {
        if (url == null || url.isEmpty() || context == null) {
            listener.onFailed();
            return;
        }
        // The file name is fixed, so every download goes to the same path under update/ in the
        // external files folder.
        File apk = new File(context.getExternalFilesDir(null), "update/yinji.apk");
        downloadId = FileDownloader.getImpl().create(url)
                .setPath(apk.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        listener.onStart();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // An unknown total (0 or less) sends no progress. The 100L makes the
                        // multiply run in long, so soFarBytes*100 cannot overflow int on files
                        // over about 21 MB. For example, 50 of 200 bytes gives 25.
                        if (totalBytes > 0) {
                            listener.onProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Sends 100 before onFinish, because the last progress event may stop
                        // short of it.
                        listener.onProgress(100);
                        listener.onFinish(task.getTargetFilePath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // cancelDownload stops a task by pausing it, so every pause reaches the
                        // listener as onCancel.
                        listener.onCancel();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        listener.onError();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        listener.onFailed();
                    }
                })
                .start();
    }

    public void cancelDownload() {
        if (downloadId != 0) {
            FileDownloader.getImpl().pause(downloadId);
        }
    }
}
