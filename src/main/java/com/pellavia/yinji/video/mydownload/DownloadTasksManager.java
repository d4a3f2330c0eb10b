/*
 * Keeps an in-memory list of download records, loaded from DownloadDao once when the singleton is
 * created, and links them to the FileDownloader service. initialize binds the service and
 * registers a listener. On connect, the listener moves idle files from the library's default save
 * folder into a learning_materials folder and then calls the activity's onSetup. getOrCreateTask
 * and createTask reuse or insert records and keep the list and the table in step. The status
 * helpers combine the service's answer with a check of the file in the materials folder.
 */
package com.pellavia.yinji.video.mydownload;

import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class DownloadTasksManager {
    private DownloadDao dao = new DownloadDao();
    private FileDownloadConnectListener connectListener;
    /**
     * Loaded only once, on first getInstance; createTask appends to both this list and the table,
     * while setTasks replaces the list without touching the table.
     */
    private List<DownloadTask> tasks = dao.queryAllTasks();

    public static DownloadTasksManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DownloadTasksManager() {
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final DownloadTasksManager INSTANCE = new DownloadTasksManager();
    }

    private File getLearningMaterialsDir() {
        // getExternalFilesDir can return null when shared storage is unavailable, so internal
        // storage is used instead.
        File externalRoot = ScApplication.getAppContext().getExternalFilesDir(null);
        File appRoot = externalRoot != null
                ? externalRoot
                : ScApplication.getAppContext().getFilesDir();
        return new File(appRoot, "learning_materials");
    }

    private boolean updateTaskPath(DownloadTask task, File newFile) {
        return dao.updateTaskPath(task, newFile.getAbsolutePath());
    }

    /**
     * Moves an idle file out of the FileDownloadUtils.getDefaultSaveRootPath() directory into the materials folder and
     * rewrites its path and dbId. A false result or a runtime exception leaves the task record and
     * the file as they were.
     */
    private void migrateTask(DownloadTask task) {
        // Migration asks the service for the task's status, so it needs a live connection.
        if (!isServiceConnected() || TextUtils.isEmpty(task.getPath()) ||
                TextUtils.isEmpty(task.getUrl())) {
            return;
        }

        File oldFile = new File(task.getPath());
        // Only files directly inside the default save root qualify; a file already in
        // learning_materials fails this check, so repeated calls do nothing.
        if (!new File(FileDownloadUtils.getDefaultSaveRootPath()).equals(oldFile.getParentFile())) {
            return;
        }

        if (getTaskStatus(task.getDbId(), task.getPath()) > 0) {
            // The service still owns this running file.
            return;
        }

        // The file keeps its name and only changes folder.
        File newFile = new File(getLearningMaterialsDir(), oldFile.getName());
        try {
            // The file is renamed first and the row is rewritten afterwards; if the rewrite
            // returns false or throws, FileMover renames the file back.
            FileMover.moveWithRollback(oldFile, newFile, () ->
                    updateTaskPath(task, newFile));
        } catch (RuntimeException exception) {
            Log.w("TasksManager", "学习资料迁移失败，保留原下载记录", exception);
        }
    }

    private void migrateAllTasks() {
        for (DownloadTask task : tasks) {
            migrateTask(task);
        }
    }

    private void registerConnectListener(WeakReference<BaseActivity> activity) {
        // Dropping the old listener keeps repeated initialize calls from stacking callbacks.
        if (connectListener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(connectListener);
        }
        connectListener = new FileDownloadConnectListener() {

            @Override
            public void connected() {
                // Migration runs before onSetup so the activity sees the moved paths and new ids.
                migrateAllTasks();
                // The activity is only weakly held and may already be gone.
                if (activity != null && activity.get() != null) {
                    activity.get().onSetup();
                }
            }

            @Override
            public void disconnected() {
                if (activity != null && activity.get() != null) {
                    activity.get().onSetup();
                }
            }
        };
        FileDownloader.getImpl().addServiceConnectListener(connectListener);
    }

    private void unregisterConnectListener() {
        FileDownloader.getImpl().removeServiceConnectListener(connectListener);
        connectListener = null;
    }

    public DownloadTask getOrCreateTask(String id, String name, String playbackExpired, String url) {
        DownloadTask task = findTaskById(id);
        // A record with the same id but a different url is not reused; a new record is created
        // below.
        if (task != null && TextUtils.equals(task.getUrl(), url)) {
            migrateTask(task);
            return task;
        }

        // The extension is taken from the last dot of the url; for example ".../notes.pdf" gives
        // ".pdf".
        String pathAs = url.substring(url.lastIndexOf("."), url.length());
        // The base name comes from hashing id plus url, so the same pair always yields the same
        // path in the materials folder.
        String path = getLocalPath(id + url) + pathAs;

        return createTask(id, name, playbackExpired, url, path);
    }

    public DownloadTask createTask(String id, String name, String playbackExpired, String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return null;
        }

        // If a record with this url and path already exists, it is returned without a new insert.
        int dbId = FileDownloadUtils.generateId(url, path);
        DownloadTask task = findTaskByDbId(dbId);
        if (task != null) {
            return task;
        }

        task = dao.insertTask(id, name, playbackExpired, url, path);
        // Only rows the database accepted are added to the list.
        if (task != null) {
            tasks.add(task);
        }

        return task;
    }

    public String getLocalPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return new File(getLearningMaterialsDir(), FileDownloadUtils.generateFileName(url)).getAbsolutePath();
    }

    public DownloadTask findTaskByDbId(int dbId) {
        for (DownloadTask task : tasks) {
            if (task.getDbId() == dbId) {
                return task;
            }
        }
        return null;
    }

    public DownloadTask findTaskById(String taskId) {
        for (DownloadTask task : tasks) {
            if (TextUtils.equals(taskId, task.getId())) {
                return task;
            }
        }
        return null;
    }

    public List<DownloadTask> getTasks() {
        return tasks;
    }

    public long getDownloadedBytes(int dbId) {
        return FileDownloader.getImpl().getSoFar(dbId);
    }

    public int getTaskStatus(int dbId, String path) {
        byte status = FileDownloader.getImpl().getStatus(dbId, path);
        // When the service reports 0 for this id and path, a file in the materials folder with no
        // temp file next to it is reported as -3, the value isCompleted checks.
        if (status == 0 && !TextUtils.isEmpty(path)) {
            File taskFile = new File(path);
            // A finished file in the materials folder without its temp file counts as completed.
            if (getLearningMaterialsDir().equals(taskFile.getParentFile()) &&
                    taskFile.isFile() && !new File(FileDownloadUtils.getTempPath(path)).exists()) {
                status = -3;
            }
        }
        return status;
    }

    public int getTaskCount() {
        return tasks.size();
    }

    public long getTotalBytes(int dbId) {
        return FileDownloader.getImpl().getTotal(dbId);
    }

    public boolean isCompleted(int status) {
        return status == -3;
    }

    public boolean isServiceConnected() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    /**
     * Replaces only the in-memory list; the table is not changed.
     */
    public void setTasks(List<DownloadTask> tasks) {
        this.tasks = tasks;
    }

    public void initialize(WeakReference<BaseActivity> activity) {
        if (!FileDownloader.getImpl().isServiceConnected()) {
            registerConnectListener(activity);
            // The thread limit is set once binding finishes, so the service downloads one file at
            // a time.
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            });
        } else {
            // When the service is already connected, files migrate at once; no listener is
            // registered and onSetup is not called here.
            migrateAllTasks();
        }
    }

    public void disconnect() {
        // Only the listener is removed; the service binding stays in place.
        unregisterConnectListener();
    }
}
