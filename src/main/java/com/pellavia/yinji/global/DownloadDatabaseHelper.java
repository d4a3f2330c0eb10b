/*
 * Keeps one process-wide SQLite database that holds a table of download records, and migrates its
 * schema one version step at a time. getInstance lazily builds the single helper from the
 * application context. getSharedDatabase opens one shared connection from that helper, and
 * closeDatabase closes and clears it so the next call reopens it. On first creation, onCreate
 * replays every migration from version 0, so fresh installs and upgraded installs run the same
 * steps. getColumnNames and columnExists read the table's schema through cursors that are closed
 * in finally blocks.
 */
package com.pellavia.yinji.global;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.LogUtils;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "MySQLiteOpenHelper";
    // 版本号
    private static final int DB_VERSION = 3;
    // 数据库文件名称
    private static final String DB_NAME = "pellavia";
    public static final String TABLE_NAME = "downloadinfo";
    private static DownloadDatabaseHelper instance;

    /**
     * Connection shared by all callers of getSharedDatabase; it is read and written only inside
     * synchronized static methods, so they all hold the class lock.
     */
    private static SQLiteDatabase database;
    /**
     * Version 1 schema only. Columns added in later versions are left to applyMigration, because a
     * fresh install also runs those steps after it creates this table.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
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
            "surname VARCHAR)";

    /**
     * 创建数据库
     *
     * @param context 上下文对象
     * @param name    数据库名称
     * @param version 当前数据库的版本，值必须是整数并且是递增的状态
     */
    public DownloadDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    /**
     * 第一次创建的时候才会调用，一般操作数据库表结构的方法，都是这个方法里面编写
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        LogUtils.debug("测试  数据库onCreate");
        // Replaying from 0 runs steps 1 through DB_VERSION in order: 1 creates the table, then 2
        // and 3 add columns. A new install therefore ends with the same columns as an upgraded
        // one.
        onUpgrade(sqLiteDatabase,0,DB_VERSION);
    }

    /**
     * 数据库更新的时候调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LogUtils.debug("测试 数据库onUpgrade老版本="+oldVersion+"---当前新版本"+newVersion);
        // 从oldVersion+1开始逐级升级
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            applyMigration(sqLiteDatabase, i);
        }
    }


    // 执行单个版本的升级步骤
    private void applyMigration(SQLiteDatabase sqLiteDatabase, int version) {
        // Any exception in a step is caught and printed here, so the loop in onUpgrade still goes
        // on to the later steps.
        try {
            switch (version) {
                case 1:

                    sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
                    LogUtils.debug("测试 版本1创建表");
                    break;
                case 2:
                    LogUtils.debug("测试 版本2添加列开始");
                    // 默认值直接拼进SQL，单引号需要转义
                    addColumn(sqLiteDatabase, TABLE_NAME, "user_id", "VARCHAR DEFAULT '" + String.valueOf((String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "userId", "")).replace("'", "''") + "'");
                    LogUtils.debug("测试 版本2添加列结束");
                    break;
                case 3:
                    addColumn(sqLiteDatabase, TABLE_NAME, "qxToken", "VARCHAR");
                    addColumn(sqLiteDatabase, TABLE_NAME, "qxFilePath", "VARCHAR");
                    LogUtils.debug("测试 版本3添加列");
                    break;
            }
        } catch (Exception e) {
              e.printStackTrace();
        }

    }
    /**
     * There is no existence check first. SQLite rejects adding a column that is already present,
     * and applyMigration catches that error.
     */
    private void addColumn(SQLiteDatabase sqLiteDatabase, String tableName, String columnName, String columnType) {
        // ALTER TABLE 表名 ADD COLUMN 列名 列类型
        String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType;
        sqLiteDatabase.execSQL(sql);
    }

    protected String[] getColumnNames(SQLiteDatabase db, String tableName) {
        String[] columnNames = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    "PRAGMA table_info(" + tableName + ")", null);

            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                if (-1 == columnIndex) {
                    return null;
                }
                // 建立数组大小一样的字符串数组
                columnNames = new String[cursor.getCount()];
                // 循环将列名赋值到数组中
                int index = 0;
                // On an empty result, moveToFirst leaves isAfterLast true, so a table that does
                // not exist yields an empty array rather than null.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    columnNames[index] = cursor.getString(columnIndex);
                    index++;
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return columnNames;
    }
    /**
     * 获取单例对象，这里使用了单例模式，避免创建多个数据库
     */
    public synchronized static DownloadDatabaseHelper getInstance() {
        // Because the method is synchronized, the null check and the construction happen together,
        // so concurrent first callers share one helper.
        if (instance == null) {
            instance = new DownloadDatabaseHelper(ScApplication.getAppContext(), DB_NAME, null, DB_VERSION);
        }
        return instance;
    }

    /**
     * Reuses one cached connection. The first open is what makes the helper run onCreate or
     * onUpgrade when the stored version differs from DB_VERSION.
     */
    public synchronized static SQLiteDatabase getSharedDatabase() {
        if (database == null) {
            database = getInstance().getReadableDatabase();
        }
        return database;
    }
    /**
     * Setting the field back to null after closing makes the next getSharedDatabase call open a
     * new connection instead of returning a closed one.
     */
    public synchronized static void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * A SELECT with LIMIT 0 returns no rows but still exposes the column header, so getColumnIndex
     * gives -1 for a missing column. Any query error is logged and yields false.
     */
    private static boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean exists = false;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null) {
                // 检查列是否存在
                int columnIndex = cursor.getColumnIndex(columnName);
                exists = (columnIndex != -1);
            }
        }  catch (Exception e) {
           LogUtils.error(TAG,"checkColumnExists1..."+e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return exists;
    }


}
