/*
 * Removes downloads whose access has ended, in two separate ways. cleanExpiredCourses fetches the
 * course list from NoExpiredPresenter and checks each entry of DownloadDatabase against it: an
 * entry is cancelled when its author matches a course flagged as expired, and removed when it
 * matches no returned course. cleanExpiredDocuments scans the document table directly and deletes
 * the file of each row whose playback deadline has passed, leaving the row in place.
 */
package com.pellavia.yinji.video.mydownload;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;
import com.pellavia.yinji.video.download.util.DownloadDatabase;
import com.pellavia.yinji.video.moudle.NoExpiredCourseEntity;
import com.pellavia.yinji.video.presenter.NoExpiredPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExpiredDownloadCleaner {
    public static void cleanExpiredCourses(BaseActivity activity) {
        NoExpiredPresenter.getNoExpiredCourses(activity, new NoExpiredPresenter.NoExpiredCallback() {
            @Override
            public void onResult(BaseEntity<NoExpiredCourseEntity> entity) {
                // An empty course list passes this check; every downloader then matches nothing
                // and is removed below.
                if (entity == null || entity.getArrayData(NoExpiredCourseEntity.class) == null) {
                    return;
                }

                List<NoExpiredCourseEntity> noExpiredCourses = entity.getArrayData(NoExpiredCourseEntity.class);
                // The loop runs over a copy of the map's values rather than the live collection.
                List<DownloaderWrapper> tasks = new ArrayList<>(DownloadDatabase.getTasks().values());
                for (DownloaderWrapper downloader : tasks) {
                    String author = downloader.getAuthor();
                    boolean isExpiredCourse = false;
                    for (NoExpiredCourseEntity noExpiredCourse : noExpiredCourses) {
                        // Downloaders are matched to courses by comparing their author with the
                        // course id.
                        if (TextUtils.equals(author, noExpiredCourse.getId())) {
                            isExpiredCourse = true;
                            if (noExpiredCourse.isHasExpired()) {
                                DownloadDatabase.cancelTask(downloader.getUrl());
                            }
                        }
                    }

                    // A downloader whose author appears in no returned course is removed, not just
                    // cancelled.
                    if (!isExpiredCourse) {
                        DownloadDatabase.removeTask(downloader.getUrl());
                    }
                }
            }
        });
    }

    public static void cleanExpiredDocuments() {
        // This method opens its own connection and closes it in the finally block.
        SQLiteDatabase db = new DownloadDatabaseHelper(ScApplication.getAppContext())
                .getReadableDatabase();
        android.database.Cursor cursor = null;
        try {
            final String MY_QUERY = "SELECT * FROM " + DownloadDao.TABLE_NAME;
            cursor = db.rawQuery(MY_QUERY, null);

            // On an empty table, moveToFirst fails, isAfterLast is already true, and the loop
            // never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String playbackExpird = cursor.getString(cursor.getColumnIndex(DownloadTask.COLUMN_PLAYBACK_EXPIRED));
                String path = cursor.getString(cursor.getColumnIndex(DownloadTask.COLUMN_PATH));
                // The deadline text is parsed as "yyyy-MM-dd HH:mm:ss" and compared with the
                // current time.
                if (DateUtils2.getCurrentTime() > DateUtils2.parseTime(playbackExpird, "yyyy-MM-dd HH:mm:ss")) {
                    File file = new File(path);
                    // Only the file goes; the table row and any in-memory DownloadTask still point
                    // at its path.
                    file.delete();
                }

                cursor.moveToNext();
            }
        } catch (Exception exception) {
            Log.e("cursor error", exception.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }
}
