/*
 * Drives one DownloadTask through a download helper built with QXCDownLoaderBuilder, for only two
 * task types, QX_PLAYBACK and QX_RECORD; for every other type the task is held paused and most
 * operations return early. bindTask must come first, because nearly every method dereferences
 * task. The helper is built lazily from the task's fileId, filePath and token. Its listener writes
 * status and byte counts into the same task and persists with DownloadDatabase.updateTask on
 * error, finish and pause. startDownload also starts DownloadService whenever its static flag is
 * false.
 */
package com.pellavia.yinji.video.download.manage;

import android.content.Intent;
import android.os.Build;

import com.tortavo.androiddownloadsdk.OnDeleteListener;
import com.tortavo.androiddownloadsdk.QXCClassDownloadHelper;
import com.tortavo.androiddownloadsdk.QXCDownLoadListener;
import com.tortavo.androiddownloadsdk.QXCDownLoaderBuilder;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.new_enum.DownloadFileType;
import com.pellavia.yinji.utils.FileHelper;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.video.download.util.DownloadDatabase;

import bean.DownloadFinishedEvent;

public class DownloaderWrapper   {
    private static final String TAG = "DownloaderWrapper";
    /**
     * Shared with the helper's listener, which mutates it from the SDK callbacks.
     */
    DownloadTask task ;
    /**
     * Copied from the task in bindTask; isTypeSupported checks this copy, not the task's current
     * type.
     */
    int taskType;
    QXCClassDownloadHelper downloadHelper;
    /**
     * Byte count at the previous updateSpeed call, seeded from the task in bindTask.
     */
    long lastBytes;
    /**
     * Written both by updateSpeed, as a byte delta, and by onProgress, with the SDK's speed;
     * whichever ran last determines the value.
     */
    long currentSpeed;
    boolean paused;
    boolean finished;
    public boolean isPaused() {
        return paused;
    }


    /**
     * Example: if taskType equals DownloadFileType.QX_RECORD.getValue(), this is true and the
     * helper methods run; any other value makes them return early.
     */
    private boolean isTypeSupported() {
        return taskType == DownloadFileType.QX_PLAYBACK.getValue()
                || taskType == DownloadFileType.QX_RECORD.getValue();
    }

    /**
     * Only asks the helper to pause; the paused status is written and persisted later, by the
     * onPause callback. If no helper exists yet, nothing happens.
     */
    public void pauseDownload() {
        if(!isTypeSupported())return;
        if(downloadHelper != null){
            downloadHelper.pauseDownLoad();
        }
    }

    /**
     * Persists zero bytes and pending status, but leaves the helper and lastBytes untouched.
     */
    public void resetProgress() {
        if(!isTypeSupported())return;
        task.setBytesDone(0);
        task.setStatus(DownloadConstants.DOWNLOAD_STATUS_PENDING);
        DownloadDatabase.updateTask(task);
    }

    /**
     * Rebinding replaces task and taskType, and the existing listener then writes to the new task,
     * because it reaches task through this wrapper.
     */
    public void bindTask(DownloadTask downloadTask) {
        this.task = downloadTask;
        this.taskType = downloadTask.getType();
        this.lastBytes = task.getBytesDone();
        // Unsupported types are marked paused only in memory; unlike startDownload, nothing is
        // persisted here.
        if(!isTypeSupported()){
            task.setStatus(DownloadConstants.DOWNLOAD_STATUS_PAUSED);
            return;
        }
        // Only a task already marked in progress starts at once; pending or paused tasks wait for
        // an explicit startDownload.
        if(task.getStatus() == DownloadConstants.DOWNLOAD_STATUS_IN_PROGRESS){
            startDownload();
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The status reaches the task even for unsupported types, because the type check comes after
     * it; this method neither persists nor starts anything, and only makes sure a helper exists.
     */
    public void updateStatus(int status) {
        //状态变更同步到task
        task.setStatus(status);
        if( !isTypeSupported())return;
        if(downloadHelper == null )createDownloader();
    }

    public void startDownload() {
        if(!isTypeSupported()){
            LogUtils.log(TAG +" unsupported download type: " + taskType);
            task.setStatus(DownloadConstants.DOWNLOAD_STATUS_PAUSED);
            DownloadDatabase.updateTask(task);
            return;
        }
        // Builds the helper on first use; later calls reuse it, so the builder parameters are
        // fixed from the task as it was then.
        if(downloadHelper == null)createDownloader();
        if(downloadHelper != null)downloadHelper.startDownLoad();
        //开启前台通知
        if(!DownloadService.serviceRunning ){
            LogUtils.log("测试 启动下载前台服务");
            Intent intent = new Intent(ScApplication.getAppContext(),DownloadService.class);
            // On O and later the service must be started with startForegroundService, which
            // obliges it to call startForeground; onStartCommand does that.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                ScApplication.getAppContext().startForegroundService(intent);
            }else {
                ScApplication.getAppContext().startService(intent);
            }
        }else {
            LogUtils.log("测试 DownloadService正在运行中");
        }
    }

    public void reserved() {
    }

    /**
     * Sets the speed as bytes gained since the last call. Example: lastBytes 1,000,000 and
     * bytesDone 1,500,000 give currentSpeed 500,000, and lastBytes becomes 1,500,000.
     */
    public void updateSpeed() {
        if(!isTypeSupported())return;
        currentSpeed = task.getBytesDone() - lastBytes;
        lastBytes = task.getBytesDone();
    }

    /**
     * Each call builds a new helper and replaces the old one. The listener's status writes and
     * persistence are the only path by which download results reach the database.
     */
    public void createDownloader() {
        if(!isTypeSupported())return;
        LogUtils.log("测试 千学下载id="+ task.getFileId());
        LogUtils.log("测试 千学下载token="+ task.getToken());
        LogUtils.log("测试 千学下载filePath="+ task.getFilePath());
        downloadHelper = new QXCDownLoaderBuilder()
                .with(ScApplication.getAppContext())
                .id(task.getFileId())
                .path(task.getFilePath())
                .token(task.getToken())
                .progressInterval(1.0f)
                .listener(new QXCDownLoadListener() {
                    @Override
                    public void onError(String id, Object extra, int errCode, Exception e) {
                        LogUtils.log("测试 千学下载 onError: "+e);
                        // Failure keeps the bytes already downloaded; only the status changes
                        // before it is persisted.
                        task.setStatus(DownloadConstants.STATUS_FAILED);
                        DownloadDatabase.updateTask(task);
                    }

                    @Override
                    public void onFinished(String id, Object extra, long totalBytes) {
                        LogUtils.log("测试 千学下载 onFinished");
                        task.setStatus(DownloadConstants.DOWNLOAD_STATUS_COMPLETED);
                        // The finished event is posted before the completed status is written to
                        // the database.
                        new DownloadFinishedEvent().post();
                        DownloadDatabase.updateTask(task);
                    }

                    @Override
                    public void onPause(String id, Object extra) {
                        LogUtils.log("测试 千学下载 暂停onPause");
                        task.setStatus(DownloadConstants.DOWNLOAD_STATUS_PAUSED);
                        DownloadDatabase.updateTask(task);
                    }

                    @Override
                    public void onProgress(String fileName, Object extra,
                                           long totalBytes, long bytesDone, long speed) {
                        LogUtils.log("测试 千学下载onProgress 已完成="+ FileHelper.formatFileSize(bytesDone)
                                +"---总大小="+FileHelper.formatFileSize(totalBytes)+"---速度="+FileHelper.formatFileSize(speed));
                        // Progress is kept only in memory; it reaches the database with the next
                        // updateTask call, for example on pause, finish or error.
                        currentSpeed = speed;
                        task.setBytesDone(bytesDone).setSpeed(totalBytes);
                    }

                    @Override
                    public void onStart(String fileName, Object extra) {
                        LogUtils.log("测试 千学下载开始onStart");
                    }
                }).build();
    }

    /**
     * Does nothing if no helper was ever created, for example for a task bound but never started
     * or updated; the delete result is only logged and the task's status is left unchanged.
     */
    public void deleteDownload() {
        if(!isTypeSupported())return;
        if(downloadHelper == null)return;
        downloadHelper.deleteDownLoad(new OnDeleteListener() {
            @Override
            public void success(String fileName, Object extra) {
                LogUtils.log("测试 删除千学下载文件成功" + fileName);
            }

            @Override
            public void error(String fileName, Object extra, int errorCode, String error) {
                LogUtils.log("测试 删除千学下载文件失败" + fileName + "---err="+error);
            }
        });
    }

    /**
     * Like the getters below, this reads the bound task and so needs bindTask to have run.
     */
    public String getTitle() {
        return task.getTitle();
    }

    public String getCategory() {
        return task.getCategory();
    }

    public String getAuthor() {
        return task.getAuthor();
    }

    public String getThumbnail() {
        return task.getThumbnail();
    }

    public DownloadTask getTask() {
        return task;
    }

    /**
     * Returns the wrapper's own speed value, not the task's speed field returned by getSpeed.
     */
    public long getCurrentSpeed() {
        return currentSpeed;
    }

    public String getGroupName() {
        return task.getGroupName();
    }

    public long getSpeed() {
        return task.getSpeed();
    }

    public String getUrl() {
        return task.getUrl();
    }

    public String getPlayUrl() {
        return task.getPlayUrl();
    }

    public String getFilePath() {
        return task.getFilePath();
    }

    public String getToken() {
        return task.getToken();
    }

    public String getFileId() {
        return task.getFileId();
    }

    public String getCoverImage() {
        return task.getCoverImage();
    }

    public long getBytesDone() {
        return task.getBytesDone();
    }

    public int getStatus() {
        return task.getStatus();
    }

    public String getFileName() {
        return task.getFileName();
    }

    public String getMessage() {
        return task.getMessage();
    }

    /**
     * Reads the task's current type, which can differ from the taskType copied in bindTask.
     */
    public int getType() {
        return task.getType();
    }

    public String getFolder() {
        return task.getFolder();
    }

    public String getTaskName() {
        return task.getTaskName();
    }

    public String getExtra() {
        return task.getExtra();
    }

    public boolean isFinished() {
        return finished;
    }

}
