/*
 * Runs calendar sync jobs on the IntentService worker thread: onHandleIntent reads a task type
 * from the intent extras and either writes a list of course entries into the system calendar or
 * deletes calendar events and turns the sync flag off. Both jobs first check calendar access
 * through CalendarHelper, and they stop with a toast if that check fails. Each job runs
 * synchronously on the calling thread through Schedulers.immediate(), then posts a true result to
 * the main thread, where the UserSettings flag is written again. The intents come from
 * CourseSyncManager, which uses the public key and value constants.
 */
package com.pellavia.yinji.new_utils.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.new_beans.CourseCalendarEntity;
import com.pellavia.yinji.utils.CalendarHelper;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.UserSettings;

import java.io.Serializable;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CourseSyncCalendarService extends IntentService {
    private static final String TAG = "CourseSyncCalendarService";
    public static final String KEY_TASK_TYPE = "taskType";
    public static final String VALUE_DO_SYNC = "doSync";
    public static final String VALUE_CANCEL_SYNC = "cancelSync";
    public static final String KEY_COURSE_DATA = "courseData";

    /**
     * The system creates services through the no-argument constructor at the end of the class, so
     * this one is only for direct construction.
     */
    public CourseSyncCalendarService(String name) {
        super(name);
    }

    public void cancelCalendarSync() {
        // The toast says that calendar permission has not been granted and asks the user to turn
        // it on by hand; no calendar change or flag change happens in this case.
        if(CalendarHelper.isEventQueryFailed(ScApplication.getAppContext())) {
            ToastUtil.showToast("未被授予日历权限、请去手动开启");
            return;
        }
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The flag is cleared before the delete, so it is already off even if the delete
                // does not return.
                UserSettings.setSyncSystemCalendar(false);
                CalendarHelper.deleteCalendarEvents(ScApplication.getAppContext(),true);
                subscriber.onNext(true);
            }
        }).subscribeOn(Schedulers.immediate())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean res) {
                        if(res) {
                            UserSettings.setSyncSystemCalendar(false);
                        }
                    }
                });
    }

    public void syncCourses(ArrayList<CourseCalendarEntity> courses) {
        if(CalendarHelper.isEventQueryFailed(ScApplication.getAppContext())) {
            ToastUtil.showToast("未被授予日历权限、请去手动开启");
            return;
        }
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                LogUtils.debug("测试 执行删除此刻之后的日历数据");
                // The log describes this call as deleting calendar data from now on. Unlike the
                // cancel path, it passes false, and it runs before any inserts.
                CalendarHelper.deleteCalendarEvents(ScApplication.getAppContext(),false);
                UserSettings.setSyncSystemCalendar(true);
                // The flag and the sync time are saved before the loop, so they are already set if
                // an insert fails partway through.
                UserSettings.saveSyncCalendarTime();
                // 1. 执行同步

                for(int i = 0,size = courses.size();i < size;i++) {
                    CourseCalendarEntity course = courses.get(i);
                    // The list comes from an unchecked cast of a Bundle extra, so null elements
                    // are skipped rather than dereferenced.
                    if(course == null) continue;
                    String title = course.getName();
                    String description = course.getRemark();
                    long startTimestamp = course.getStartTime();
                    long endTimestamp = course.getEndTime();
                    // Integer division truncates, so an earlyNotice of 900 gives 15 minutes and 90
                    // gives 1.
                    int alarmMinutesBefore = (int)(course.getEarlyNotice() / 60L);
                    LogUtils.debug("测试 执行插入单条日历数据");
                    CalendarHelper.addEventWithReminder(ScApplication.getAppContext(),title,description,startTimestamp,endTimestamp,alarmMinutesBefore);
                }
                subscriber.onNext(true);
            }
        }).subscribeOn(Schedulers.immediate())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean res) {
                        if(res) {
                            UserSettings.setSyncSystemCalendar(true);
                        }
                    }
                });;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Either a null intent or missing extras ends the job quietly.
        if(intent == null) return;
        Bundle extras = intent.getExtras();
        if(extras == null) return;

        String taskTypeValue = extras.getString(KEY_TASK_TYPE,"");
        // The default value "" matches no case, so a missing or unknown task type does nothing.
        switch (taskTypeValue) {
            case VALUE_CANCEL_SYNC:
                cancelCalendarSync();
                return;
            case VALUE_DO_SYNC:
                Serializable serializable = extras.getSerializable(KEY_COURSE_DATA);
                // A missing extra or a value that is not an ArrayList fails this check, and
                // nothing is synced; the element type is not checked here.
                if(serializable instanceof ArrayList) {
                    ArrayList<CourseCalendarEntity> courseCalendarEntities = (ArrayList<CourseCalendarEntity>) serializable;
                    syncCourses(courseCalendarEntities);
                }
                return;
        }
    }

    /**
     * Android instantiates IntentService subclasses through this no-argument constructor; the name
     * passed here labels the worker thread.
     */
    public CourseSyncCalendarService() {
        super("CourseSyncCalendarService");
    }
}
