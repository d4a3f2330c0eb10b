/*
 * Holds one download record and maps it to the table's columns, with COLUMN_* names shared by
 * DownloadDao and ExpiredDownloadCleaner for every read and write. toContentValues also writes
 * dbId under _id, so an insert stores the caller's computed id instead of letting SQLite choose
 * one.
 */
package com.pellavia.yinji.video.mydownload;

import android.content.ContentValues;

public class DownloadTask {
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_TASK_ID = "id";
    public static final String COLUMN_NAME = "name";
    /**
     * Reads and writes use this exact string, so it must match the column name in the table.
     */
    public static final String COLUMN_PLAYBACK_EXPIRED = "playbackExpird";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_PATH = "path";
    /**
     * FileDownloader's id for the url and path pair, also stored as the row's _id; it changes
     * whenever the path changes.
     */
    private int dbId;
    private String userId;
    /**
     * Caller-supplied identifier looked up by findTaskById, separate from dbId.
     */
    private String id;
    private String name;
    /**
     * Deadline text that ExpiredDownloadCleaner parses with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    private String playbackExpired;
    private String url;
    private String path;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPlaybackExpired() {
        return playbackExpired;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public int getDbId() {
        return dbId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlaybackExpired(String playbackExpired) {
        this.playbackExpired = playbackExpired;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    /**
     * Puts every field, null ones included, so the result can be passed to insert as a complete
     * row.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, dbId);
        values.put(COLUMN_USER_ID, userId);
        values.put(COLUMN_TASK_ID, id);
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_PLAYBACK_EXPIRED, playbackExpired);
        values.put(COLUMN_URL, url);
        values.put(COLUMN_PATH, path);
        return values;
    }
}
