/*
 * Creates the SQLite file that holds the downloaded course documents, with the one table that
 * DownloadDao reads and writes. The column names come from DownloadTask's constants, so the table
 * and the task class must use the same names.
 */
package com.pellavia.yinji.video.mydownload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of downloaded course documents, whose one table DownloadDao reads and writes.
 */
public class DownloadDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "documents.db";
    private static final int DATABASE_VERSION = 1;
    // The table DownloadDao.TABLE_NAME names
    private static final String TABLE_NAME = "documents";

    public DownloadDatabaseHelper(Context context) {
        // A null cursor factory makes queries return the platform's default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created; IF NOT EXISTS keeps a table that already
        // exists. Because the id is INTEGER PRIMARY KEY it aliases SQLite's rowid, so an insert
        // without an id gets the next number.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + DownloadTask.COLUMN_ID + " INTEGER PRIMARY KEY, "
                + DownloadTask.COLUMN_USER_ID + " VARCHAR, "
                + DownloadTask.COLUMN_TASK_ID + " VARCHAR, "
                + DownloadTask.COLUMN_NAME + " VARCHAR, "
                + DownloadTask.COLUMN_PLAYBACK_EXPIRED + " VARCHAR, "
                + DownloadTask.COLUMN_URL + " VARCHAR, "
                + DownloadTask.COLUMN_PATH + " VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
