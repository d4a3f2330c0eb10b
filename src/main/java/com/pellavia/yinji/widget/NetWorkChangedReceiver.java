/*
 * Pauses unfinished playback and record downloads when connectivity changes. onReceive ignores the
 * first broadcast this instance gets. After that, on each connectivity action it checks for such a
 * task, gathers all of them, pauses each one, stores status 300 in memory and in the database, and
 * shows a toast. The two helper methods reuse list fields and clear them on every call.
 */
package com.pellavia.yinji.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pellavia.yinji.new_enum.DownloadFileType;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;
import com.pellavia.yinji.video.download.util.DownloadDatabase;

import java.util.ArrayList;
import java.util.List;

public class NetWorkChangedReceiver extends BroadcastReceiver {
    private List<DownloaderWrapper> tasksToPause = new ArrayList<>();
    private ArrayList<DownloaderWrapper> runningTasks = new ArrayList<>();
    /**
     * Set to false after the first onReceive whatever the action, so only the very first broadcast
     * is skipped.
     */
    boolean firstReceive = true;

    private boolean hasRunningRecordTasks() {
        runningTasks.clear();

        ArrayList<DownloaderWrapper> arrayList = new ArrayList<>(DownloadDatabase.getTasks().values());
        runningTasks.addAll(arrayList);
        for (DownloaderWrapper task : runningTasks) {
            if (task.getType() == DownloadFileType.QX_PLAYBACK.getValue() || task.getType() == DownloadFileType.QX_RECORD.getValue()) {
                // 300 is the status this receiver writes when it pauses a task, so tasks already
                // paused, or in status 400, do not count.
                if (task.getStatus() != 400 && task.getStatus() != 300) {
                    return true;
                }
            }
        }
        return false;
    }


    // 收集需要暂停的下载任务列表（过滤已完成或已暂停的任务）
    private void collectTasksToPause() {
        tasksToPause.clear();
        ArrayList<DownloaderWrapper> tasks = new ArrayList<>(DownloadDatabase.getTasks().values());
        for (DownloaderWrapper task : tasks) {

            if (task.getType() != DownloadFileType.QX_PLAYBACK.getValue() && task.getType() != DownloadFileType.QX_RECORD.getValue())  {
                continue;
            }
            if (task.getStatus() == 400 || task.getStatus() == 300) {
                continue;
            }

            tasksToPause.add(task);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (!firstReceive) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (hasRunningRecordTasks()) {
                    collectTasksToPause();  //暂停全部下载的录像任务
                    if (tasksToPause != null && tasksToPause.size() > 0) {
                        for (DownloaderWrapper task : tasksToPause) {
                            task.pauseDownload();  // 停止下载任务
                            // The in-memory task and the database record both get 300, so later
                            // checks here skip this task.
                            task.getTask().setStatus(300);
                            DownloadDatabase.updateTaskStatus(task.getTask(), 300);
                        }
                        // The toast appears only when at least one task was paused.
                        ToastUtil.showToast("网络发生变化，已为您暂停下载任务");
                    }
                }

            }
        }
        firstReceive = false;
    }
}
