/*
 * Stores download records in the "documents" SQLite table and reads them back as DownloadTask
 * objects. insertTask keys each row by FileDownloadUtils.generateId(url, path) and tags it with
 * the current userId preference. queryAllTasks rebuilds every row into a fresh task.
 * updateTaskPath changes both the path and the _id, because that id is derived from url and path
 * and has to follow a path change.
 */
package com.pellavia.yinji.video.mydownload;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.utils.GenericPrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
    public static final String TABLE_NAME = "documents";
    /**
     * One writable connection is opened per DAO instance and kept for the object's lifetime.
     */
    private final SQLiteDatabase database = new DownloadDatabaseHelper(ScApplication.getAppContext())
            .getWritableDatabase();

    public DownloadTask insertTask(String id, String name, String playbackExpired, String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return null;
        }

        // The userId is captured at insert time, so later preference changes do not alter stored
        // rows.
        String userId = (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "userId", "");
        // The row id is the same id FileDownloader derives for this url and path pair, so it can
        // be passed straight to the service's status and progress calls.
        int dbId = FileDownloadUtils.generateId(url, path);
        DownloadTask task = new DownloadTask();
        task.setDbId(dbId);
        task.setUserId(userId);
        task.setId(id);
        task.setName(name);
        task.setPlaybackExpired(playbackExpired);
        task.setUrl(url);
        task.setPath(path);

        // insert returns -1 on any error, for example when a row already uses this _id; the caller
        // then gets null and nothing is stored.
        return database.insert(TABLE_NAME, null, task.toContentValues()) != -1 ? task : null;
    }

    public List<DownloadTask> queryAllTasks() {
        android.database.Cursor studentCursor = database.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        List<DownloadTask> tasks = new ArrayList<>();
        try {
            // The rows are walked from last to first, so the list is in reverse cursor order; an
            // empty table makes moveToLast false and gives an empty list.
            if (studentCursor.moveToLast()) {
                do {
                    DownloadTask task = new DownloadTask();
                    task.setDbId(studentCursor.getInt(studentCursor.getColumnIndex(DownloadTask.COLUMN_ID)));
                    task.setUserId(studentCursor.getString(studentCursor.getColumnIndex(DownloadTask.COLUMN_USER_ID)));
                    task.setId(studentCursor.getString(studentCursor.getColumnIndex(DownloadTask.COLUMN_TASK_ID)));
                    task.setName(studentCursor.getString(studentCursor.getColumnIndex(DownloadTask.COLUMN_NAME)));
                    task.setPlaybackExpired(studentCursor.getString(studentCursor.getColumnIndex(DownloadTask.COLUMN_PLAYBACK_EXPIRED)));
                    task.setUrl(studentCursor.getString(studentCursor.getColumnIndex(DownloadTask.COLUMN_URL)));
                    task.setPath(studentCursor.getString(studentCursor.getColumnIndex(DownloadTask.COLUMN_PATH)));
                    tasks.add(task);
                } while (studentCursor.moveToPrevious());
            }
        } finally {
            studentCursor.close();
        }
        return tasks;
    }

    public boolean updateTaskPath(DownloadTask task, String newPath) {
        // Because the id hashes url and path, moving the file to a new path means computing a new
        // id.
        int newDbId = FileDownloadUtils.generateId(task.getUrl(), newPath);
        ContentValues values = new ContentValues();
        values.put(DownloadTask.COLUMN_ID, newDbId);
        values.put(DownloadTask.COLUMN_PATH, newPath);
        // The row is found by the task's current dbId, and exactly one row must change; otherwise
        // the in-memory task is left untouched, so object and row still agree.
        if (database.update(TABLE_NAME, values, "_id = ?", new String[]{String.valueOf(task.getDbId())}) != 1) {
            return false;
        }

        task.setDbId(newDbId);
        task.setPath(newPath);
        return true;
    }
}
