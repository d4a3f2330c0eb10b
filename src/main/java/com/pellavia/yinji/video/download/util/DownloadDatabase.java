/*
 * Keeps download tasks both in a SQLite table and in an in-memory map of DownloaderWrapper objects
 * keyed by each task's url, and picks which queued task starts next. init must run first, because
 * every database method returns without effect while dbHelper is null; it then calls reloadTasks
 * to fill the map with the current user's rows. addDownload inserts a row, wraps the task and
 * passes its key to scheduleDownloads, which caps running downloads at
 * DownloadConfig.maxConcurrent and sends DownloadService an intent when nothing is left to run.
 * Updates and deletes find rows by the fileName column, which holds the task's url, so the map key
 * and that column must stay equal.
 */
package com.pellavia.yinji.video.download.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pellavia.yinji.global.DownloadDatabaseHelper;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.new_enum.DownloadFileType;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.video.download.manage.DownloadConfig;
import com.pellavia.yinji.video.download.manage.DownloadService;
import com.pellavia.yinji.video.download.manage.DownloadTask;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;

import eventbus.message.RefreshEvent;

import java.text.ParseException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadDatabase {
    private static final String TABLE_NAME="downloadinfo";
    /**
     * Insertion order is kept, so scheduleDownloads starts queued tasks in the order they were
     * added or reloaded. Every public method works on this same map; only scheduleDownloads locks
     * the class and only reloadTasks locks the map itself.
     */
    private static final Map<String,DownloaderWrapper> tasks = new LinkedHashMap<>();
private static final String CREATE_TABLE_SQL;
    private static SQLiteOpenHelper dbHelper ;

    private static final String TAG = "DataSet";
    // Most rows reloadTasks reads; -1 (SQLite's "no limit") until setLimit is called.
    private static int limit = -1;
    static {
        // Column names do not match the task fields stored in them; cursorToTask and saveTask hold
        // the mapping, e.g. the task's url goes into fileName and its task name into user_id.
        CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "user_id VARCHAR, " +
                "type INTEGER, " +
                "downloadUrl VARCHAR, " +
                "fileName VARCHAR, " +
                "start INTEGER, " +
                "end INTEGER, " +
                "status INTEGER, " +
                "videoId VARCHAR, " +
                "userId VARCHAR, " +
                "api_key VARCHAR, " +
                "courseName VARCHAR, " +
                "courseId VARCHAR, " +
                "appImageUrl VARCHAR, " +
                "teacherName VARCHAR, " +
                "playbackExpird VARCHAR, " +
                "sectionName VARCHAR, " +
                "sectionId VARCHAR, " +
                "surname VARCHAR" +
                ")";

    }
    /**
     * Builds a task from the cursor's current row only, without moving the cursor; reloadTasks
     * does the iteration.
     */
    private static DownloadTask cursorToTask(Cursor cursor) throws ParseException {
        DownloadTask task = new DownloadTask();
        LogUtils.log("测试 数据库开始读取信息user_id="+cursor.getString(cursor.getColumnIndex("user_id")));
        task.setTaskName(cursor.getString(cursor.getColumnIndex("user_id")));
        task.setType(cursor.getInt(cursor.getColumnIndex("type")));
        task.setGroupName(cursor.getString(cursor.getColumnIndex("downloadUrl")));
        task.setUrl(cursor.getString(cursor.getColumnIndex("fileName")));
        task.setBytesDone(cursor.getLong(cursor.getColumnIndex("start")));
        task.setSpeed(cursor.getLong(cursor.getColumnIndex("end")));
        task.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        task.setExtra(cursor.getString(cursor.getColumnIndex("videoId")));
        task.setFolder(cursor.getString(cursor.getColumnIndex("userId")));
        task.setTitle(cursor.getString(cursor.getColumnIndex("api_key")));
        LogUtils.log("测试 数据库reload--qxToken="+ cursor.getString(cursor.getColumnIndex("qxToken")));
        task.setToken(cursor.getString(cursor.getColumnIndex("qxToken")));
        task.setFilePath(cursor.getString(cursor.getColumnIndex("qxFilePath")));
        task.setThumbnail(cursor.getString(cursor.getColumnIndex("courseName")));
        task.setAuthor(cursor.getString(cursor.getColumnIndex("courseId")));
        task.setCategory(cursor.getString(cursor.getColumnIndex("appImageUrl")));
        task.setMessage(cursor.getString(cursor.getColumnIndex("teacherName")));
        task.setPlayUrl(cursor.getString(cursor.getColumnIndex("playbackExpird")));
        task.setCoverImage(cursor.getString(cursor.getColumnIndex("sectionName")));
        task.setFileId(cursor.getString(cursor.getColumnIndex("sectionId")));
        task.setFileName(cursor.getString(cursor.getColumnIndex("surname")));
        return task;
    }
    /**
     * The query returns no rows, so only the column list is fetched; any error, such as a missing
     * table, is logged and reported as false.
     */
    private static boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        boolean exists = false;
        try {
            // 执行查询（不获取数据，只检查结构）
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            // 检查列索引
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                exists = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "checkColumnExists1..." + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return exists;
    }
    /**
     * With url null, the first queued task in map order starts. Example: maxConcurrent 2 with one
     * task downloading gives activeCount 1, so the first STATUS_QUEUED task moves to
     * STATUS_DOWNLOADING; with two already downloading, nothing starts.
     */
    public static synchronized void scheduleDownloads(String url){
        int activeCount = 0;
        boolean isDownloading = false; // 标记是否开启了待下载任务或有 PLAYBACK/RECORD 类型正在下载
        for (DownloaderWrapper task : tasks.values())
            if (task.getStatus()== FileUtils2.STATUS_DOWNLOADING){
                activeCount+=1;
            }
        // A non-null url must already be a key in tasks, as addDownload ensures by putting it just
        // before the call. It is started without checking its current status.
        if (url!=null){
            if (activeCount < DownloadConfig.maxConcurrent) {
                LogUtils.log("测试 当前下载任务数小于最大任务数、开启指定文件下载");
                tasks.get(url).updateStatus(FileUtils2.STATUS_DOWNLOADING);
                tasks.get(url).startDownload();
                new RefreshEvent().post();
            }
        }else {
            if (activeCount < DownloadConfig.maxConcurrent) {
                LogUtils.log("定时刷新 是否有待下载的");
                for (DownloaderWrapper task : tasks.values()) {
                    if (task.getStatus()==FileUtils2.STATUS_QUEUED){
                        LogUtils.log("测试 定时刷新 开启待下载文件");
                        task.updateStatus(FileUtils2.STATUS_DOWNLOADING);
                        task.startDownload();
                        new RefreshEvent().post();
                        isDownloading = true;
                        // Only one queued task starts per call, even if several slots are free;
                        // later calls fill the rest.
                        break;
                    }
                    else if ((task.getType()== DownloadFileType.QX_PLAYBACK.getValue()||task.getType()==DownloadFileType.QX_RECORD.getValue())
                            &&task.getStatus()==FileUtils2.STATUS_DOWNLOADING){
                        isDownloading = true;
                    }
                }
                // Reached only when the cap was not already reached, no queued task started and no
                // QX playback or record task is downloading.
                if (!isDownloading){
                    //关闭服务.
                    new RefreshEvent().post();
                    LogUtils.log("测试  没有待下载或正在下载的文件 关闭服务");
                    Intent intent = new Intent(ScApplication.getAppContext(), DownloadService.class);
                    intent.putExtra("type", 1001);
                    ScApplication.getAppContext().startService(intent);
                }
            }
        }
        // Runs on every call, whichever branch was taken.
        for (Map.Entry<String, DownloaderWrapper> entry : getTasks().entrySet()) {
            entry.getValue().updateSpeed();
        }
    }
    /**
     * Calls reserved() on at most one task: the first in map order whose status is 10.
     */
    public static void stopActive() {
        for (DownloaderWrapper task : tasks.values()) {
            if (task.getStatus() == 10) {
                task.reserved();
                break;
            }
        }
    }
    /**
     * QX playback and record tasks are keyed by fileId. Other types keep the url they carry as
     * their key.
     */
    public static void addDownload(DownloadTask download){

        // Example: a QX playback task with fileId "f1" and url "u1" ends up with key, stored url
        // and fileName column all "f1".
        String url = download.getUrl();
        if(download.getType() == DownloadFileType.QX_PLAYBACK.getValue() || download.getType() == DownloadFileType.QX_RECORD.getValue()){
            url = download.getFileId();
        }

        // The status is set before saving, so the row and the wrapper both start as queued;
        // scheduleDownloads may then move the task to downloading at once.
        download.setStatus(FileUtils2.STATUS_QUEUED);
        download.setUrl(url);
        // A row is inserted even when the key already exists; the map entry is replaced but the
        // old row remains, and deleteFromDb later removes both because it matches on fileName.
        saveTask(download);
        DownloaderWrapper wrapper = new DownloaderWrapper();
        wrapper.bindTask(download);
        wrapper.createDownloader();
        tasks.put(download.getUrl(),wrapper);
        scheduleDownloads(url);

    }
    /**
     * The shared connection is closed and dropped, so the next getSharedDatabase opens a new one.
     */
    public static void closeDatabase(){
        if (dbHelper==null){
            return;
        }
        SQLiteDatabase db =DownloadDatabaseHelper.getSharedDatabase();;
        if (db.isOpen()){
            DownloadDatabaseHelper.closeDatabase();
            LogUtils.log("测试  数据库关闭");
        }
    }

    /**
     * Takes effect only on the next reloadTasks, where it is passed as the LIMIT argument.
     */
    public static void setLimit(int max) {
        limit = max;
    }

    /**
     * Returns the live map itself, so callers see later changes and anything they change alters
     * what the scheduler sees.
     */
    public static Map<String, DownloaderWrapper> getTasks() {
        return tasks;
    }
    public static void init(Context context){
        String user_id;
        user_id = (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(),"userId","");
        LogUtils.log("测试 数据库初始化");
        // Must run before the database methods below do anything, since they return at once while
        // dbHelper is null.
        dbHelper = DownloadDatabaseHelper.getInstance();
        reloadTasks();

    }

    /**
     * Always inserts a new row and never updates one; changes to an existing task go through
     * updateTask or updateTaskStatus. Nothing is written if the shared connection is closed.
     */
    public static void saveTask(DownloadTask task) {
        if (dbHelper==null){
            return;
        }
        SQLiteDatabase db = DownloadDatabaseHelper.getSharedDatabase();;
        if (db.isOpen()){
            ContentValues values = new ContentValues();
            values.put("user_id", task.getTaskName());
            values.put("type", task.getType());
            values.put("downloadUrl", task.getGroupName());
            values.put("fileName", task.getUrl());
            values.put("start", task.getBytesDone());
            values.put("end", task.getSpeed());
            values.put("status", task.getStatus());
            values.put("videoId", task.getExtra());
            values.put("userId", task.getFolder());
            values.put("api_key", task.getTitle());
            values.put("qxToken", task.getToken());
            values.put("qxFilePath", task.getFilePath());
            values.put("courseName", task.getThumbnail());
            values.put("courseId", task.getAuthor());
            values.put("appImageUrl", task.getCategory());
            values.put("teacherName", task.getMessage());
            values.put("playbackExpird", task.getPlayUrl());
            values.put("sectionName", task.getCoverImage());
            values.put("sectionId", task.getFileId());
            values.put("surname", task.getFileName());

            db.insert(TABLE_NAME,null,values );
        }

    }
    public static void reloadTasks() {
        if (dbHelper==null){
            return;
        }

        LogUtils.log("测试 数据库reload");
        // The map is emptied before the query, so a failed query leaves it empty or holding only
        // the rows read before the failure.
        tasks.clear();

        // 获取全局共享数据库连接
        SQLiteDatabase db = DownloadDatabaseHelper.getSharedDatabase();
        Cursor cursor = null;
        // 使用局部同步块仅保护读写操作
        synchronized (tasks) {
            try {
                String userId = (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "userId", "");
                // LIKE with a userId containing no % or _ matches only equal values, ignoring
                // ASCII case as SQLite's LIKE does by default; the default limit of -1 returns all
                // rows.
                String querySql = "SELECT * FROM " + DownloadDatabase.TABLE_NAME + " WHERE user_id LIKE ? LIMIT ?";
                cursor = db.rawQuery(querySql, new String[]{userId, String.valueOf(limit)});
                LogUtils.log("测试 数据库reload 游标是最后一个后" +cursor.isAfterLast());
                // On an empty result, isAfterLast is already true after this call, so the loop
                // body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        // A ParseException skips only this row. Rows sharing a url overwrite one
                        // another, so the last one read wins. Reloaded wrappers get bindTask but,
                        // unlike in addDownload, no createDownloader call.
                        DownloadTask task = cursorToTask(cursor);
                        DownloaderWrapper wrapper = new DownloaderWrapper();
                        wrapper.bindTask(task);
                        tasks.put(task.getUrl(), wrapper);
                    } catch (ParseException e) {
                        Log.e("Parse date error", e.getMessage());
                    }
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                Log.e("cursor error", e.getMessage());
            } finally {
                if (cursor != null) cursor.close();
            }
        }
    }

    /**
     * Deletes the row, then the wrapper's download, then the map entry; at most one entry matches
     * since map keys are unique, and an unknown url changes nothing.
     */
    public static void removeTask(String url){

        for (Iterator<Map.Entry<String,DownloaderWrapper>> it = tasks.entrySet().iterator();it.hasNext();) {
            Map.Entry<String, DownloaderWrapper> entry = it.next();
            String key = entry.getKey();
            LogUtils.log("测试 迭代下载信息key="+key);
            if (key != null && key.equals(url)) {
                LogUtils.log("测试 成功删除下载信息" + entry.getKey());
                deleteFromDb(url);
                tasks.get(url).deleteDownload();
                // Removing through the iterator avoids a ConcurrentModificationException from the
                // loop.
                it.remove();
                break;
            }
        }

    }
    /**
     * Unlike removeTask, the map entry and the database row are kept; only the wrapper's
     * deleteDownload runs.
     */
    public static void cancelTask(String key){
        if (tasks.containsKey(key)){
            tasks.get(key).deleteDownload();
        }
    }

    /**
     * Matches on fileName, which holds the task url despite the parameter name; every row with
     * that value is deleted.
     */
    public static void deleteFromDb(String taskName){
        if (dbHelper==null){
            return;
        }
        SQLiteDatabase db = DownloadDatabaseHelper.getSharedDatabase();
        if (db.isOpen()){
            db.delete(TABLE_NAME, "fileName=?", new String[]{taskName});
        }
    }
    /**
     * Only rows of tasks that are queued or downloading in memory are updated, matched by url; the
     * wrappers' in-memory statuses are left unchanged.
     */
    public static void updateAllStatus(int status){
        if (dbHelper==null){
            return;
        }
        SQLiteDatabase db = DownloadDatabaseHelper.getSharedDatabase();
        if (db.isOpen()){
            for (DownloaderWrapper entry:tasks.values()) {
                if (entry.getStatus()==FileUtils2.STATUS_QUEUED||entry.getStatus()==FileUtils2.STATUS_DOWNLOADING){
                    ContentValues values = new ContentValues();

                    values.put("status", status);
                    db.update(TABLE_NAME, values, "fileName=?", new String[]{entry.getUrl()});
                }
            }
        }

    }
    /**
     * Writes only progress, speed and status; the other columns keep the values from saveTask.
     */
    public static void updateTask(DownloadTask task) {
        if (dbHelper==null){
            return;
        }
        SQLiteDatabase db = DownloadDatabaseHelper.getSharedDatabase();
        if (db.isOpen()){
            ContentValues values = new ContentValues();
            values.put("start", task.getBytesDone());
            values.put("end", task.getSpeed());
            values.put("status", task.getStatus());
            db.update(TABLE_NAME, values, "fileName=?", new String[]{task.getUrl()});
        }

    }
    /**
     * Like updateTask, but stores the given status instead of task.getStatus(), and the task
     * object itself is not changed.
     */
    public static void updateTaskStatus(DownloadTask task, int status) {
        if (dbHelper==null){
            return;
        }
        SQLiteDatabase db = DownloadDatabaseHelper.getSharedDatabase();
        if (db.isOpen()){
            ContentValues values = new ContentValues();
            values.put("start", task.getBytesDone());
            values.put("end", task.getSpeed());
            values.put("status", status);
            db.update(TABLE_NAME, values, "fileName=?", new String[]{task.getUrl()});
        }
    }



}
