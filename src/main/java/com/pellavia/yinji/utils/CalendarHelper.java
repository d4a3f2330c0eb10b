/*
 * Adds events with a reminder to the Android system calendar provider, and finds and deletes
 * events there. Adding and the per-calendar delete first get a calendar id from getCalendar.
 * getCalendar scans the calendars table for this class's account name and, when it finds none,
 * inserts a local calendar through createCalendar and scans again. addEventWithReminder then
 * inserts an event row and a reminder row keyed to the new event's id. The title lookups and
 * deletes walk the events table row by row and skip rows marked deleted. No state is kept between
 * calls; every method goes straight to the ContentResolver with the constant URIs and account
 * values.
 */
package com.pellavia.yinji.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import java.util.TimeZone;

/**
 * 日历 帮助类
 */
public class CalendarHelper {

    /** 日历注册账户的类型 */
    private static final String CALENDARS_ACCOUNT_TYPE = "LOCAL";
    /** 日历名称 */
    private static final String CALENDARS_NAME = "sample";
    /** 日历账号 */
    private static final String CALENDARS_ACCOUNT_NAME = "calendar@sample.example";
    /** 日历展示名称 */
    private static final String CALENDARS_DISPLAY_NAME = "示例日历";
    /** 日历表的uri */
    private static final String CALENDARS_URI = "content://com.android.calendar/calendars";
    /** 事件表的uri */
    private static final String EVENTS_URI = "content://com.android.calendar/events";
    /** 事件提醒的uri */
    private static final String REMINDERS_URI = "content://com.android.calendar/reminders";


    /** 创建日历  */
    private static long createCalendar(Context context) {
        // Builds a local calendar row owned by this class's account and inserts it. Returns the
        // new row id, or -1 when the provider gives back no URI. The time zone stored is the
        // device default at the moment of the call.
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(Calendars.NAME, CALENDARS_NAME);
        // 日历账号的名称
        value.put(Calendars.ACCOUNT_NAME,  CALENDARS_ACCOUNT_NAME);
        // 日历类型 LOCAL
        value.put(Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        // 该日历账号展示名称
        value.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        // 日历的颜色与展示
        value.put(Calendars.VISIBLE, 1);
        value.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        // Owner access gives this account full rights over events in the calendar, and SYNC_EVENTS
        // set to 1 marks the calendar as synced so its events are kept on the device.
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        value.put(Calendars.SYNC_EVENTS, 1);

        value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        // 账号的拥有者
        value.put(Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The provider accepts inserts into the calendars table only from a sync adapter, so the
        // URI carries CALLER_IS_SYNCADAPTER with the matching account name and type. Without these
        // parameters the insert is rejected.
        Uri calendarUri = Uri.parse(CALENDARS_URI);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,"true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the numeric last path segment of the returned URI; for example,
        // .../calendars/7 gives 7.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加事件
     * @param title             事件标题
     * @param description       事件内容
     * @param startTime         事件开始时间
     * @param endTime           事件结束时间
     * @param reminderTime      提醒提前时间
     * @return                  是否添加成功
     */
    @UiThread
    public static boolean addEventWithReminder(Context context,String title, String description,
                                               long startTime, long endTime,int reminderTime) {
        // Returns false for a null context, when no calendar id can be found or created, or when
        // the event insert throws or returns null. Once the event exists, the result reports only
        // whether the reminder insert worked, so false can still leave an event behind without its
        // reminder.
        if (context == null) {
            return false;
        }
        int calID = getCalendar(context);

        if (calID < 0) {
            return false;
        }

        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calID);
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, description);
        event.put(Events.DTSTART, startTime);
        event.put(Events.DTEND, endTime);
        // HAS_ALARM set to 1 tells the calendar that this event has the reminder row added below.
        event.put(Events.HAS_ALARM, 1);

        // The provider requires EVENT_TIMEZONE on event inserts, and DTSTART and DTEND are read as
        // epoch milliseconds in that zone.
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());//获取时区
        Uri eventsUri = Uri.parse(EVENTS_URI);

        Uri resultUri;
        // Any exception from the insert becomes false, for example a SecurityException when
        // calendar permission has not been granted.
        try {
            resultUri= context.getContentResolver().insert(eventsUri, event);
        }catch (Exception e){
            return false;
        }
        if(resultUri==null){
            return false;
        }
        LogUtils.debug("测试  添加事件Uri="+resultUri.toString()+"---添加事件id="+ContentUris.parseId(resultUri));
        ContentValues calendarAlert = new ContentValues();
        // The reminder is tied to the event through the id parsed from the event URI. MINUTES
        // counts back from DTSTART, so a reminderTime of 15 alerts fifteen minutes before the
        // start.
        calendarAlert.put(Reminders.EVENT_ID, ContentUris.parseId(resultUri));
        calendarAlert.put(Reminders.MINUTES,reminderTime);
        calendarAlert.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        Uri resultRemindUri = context.getContentResolver().insert(
                Uri.parse(REMINDERS_URI), calendarAlert);
        return resultRemindUri != null;
    }

    /** 获取日历id，没有则先创建 */
    private static int getCalendar(Context context) {
        // The first lookup has no fallback, so only a calendar with this class's account name is
        // accepted. When none exists, one is created and the second lookup uses returnFirst true,
        // which falls back to the first calendar in the table if the new row still isn't matched.
        // Returns -1 when creation fails.
        int calId = getCalendarId(context,CALENDARS_ACCOUNT_NAME,false);
        if(calId>=0){
            return calId;
        }else {
            long id = createCalendar(context);
            if (id >= 0L) {
               return getCalendarId(context, CALENDARS_ACCOUNT_NAME, true);
            }
        }
        return -1;
    }

    /**
     * 获取第一个日历的id
     */
    private static int getFirstCalendarId(Context context) {
        // Queries every calendar with all columns, logs the first row's names, and returns that
        // row's _ID. Returns -1 for a null cursor or an empty table.
        Cursor Calcursor = context.getContentResolver()
                .query(Uri.parse(CALENDARS_URI), // 系统日历表
                        null, null, null, null);
        if(Calcursor==null){
            if(Calcursor!=null){
                Calcursor.close();
            }
            return -1;
        }
        try {
            if (Calcursor.getCount() > 0) {
                Calcursor.moveToFirst();
                String calName = Calcursor.getString(Calcursor.getColumnIndex(Calendars.NAME));
                String calAccountName = Calcursor.getString(Calcursor.getColumnIndex(Calendars.ACCOUNT_NAME));
                String calAccountType = Calcursor.getString(Calcursor.getColumnIndex(Calendars.ACCOUNT_TYPE));
                String calDisplayName = Calcursor.getString(Calcursor.getColumnIndex(Calendars.CALENDAR_DISPLAY_NAME));
                LogUtils.debug("测试 日历名"+calName);
                LogUtils.debug("测试 日历账号名"+calAccountName);
                LogUtils.debug("测试 日历类型"+calAccountType);
                LogUtils.debug("测试 日历展示名"+calDisplayName);
                return Calcursor.getInt(Calcursor.getColumnIndex(Calendars._ID));
            }
        } finally {
            // The finally block closes the cursor even on the return from inside the try.
            Calcursor.close();
        }
        return -1;
    }

    /**
     * 根据账号名获取日历id，找不到时按需返回第一个日历的id
     */
    private static int getCalendarId(Context context,String accountName, boolean returnFirst) {
        // Walks every calendar row and compares ACCOUNT_NAME exactly; the first match wins. A null
        // or empty accountName never matches. For example, with rows for another account and then
        // this one, the second row's id is returned. Returns -1 for a null cursor or an empty
        // table.
        Cursor Calcursor = context.getContentResolver()
                .query(Uri.parse(CALENDARS_URI), // 系统日历表
                        null, null, null, null);
        if(Calcursor==null){
            if(Calcursor!=null){
                Calcursor.close();
            }
            return -1;
        }
        try {
            if (Calcursor.getCount() > 0) {
                int calId = -1;
                String calendarAccountName;
                int id;
                Calcursor.moveToFirst();

                while (!Calcursor.isAfterLast()) {
                    calendarAccountName = Calcursor.getString(Calcursor
                            .getColumnIndex(Calendars.ACCOUNT_NAME));
                    if (!TextUtils.isEmpty(accountName) && accountName.equals(calendarAccountName)) {
                        id = Calcursor.getInt(Calcursor.getColumnIndex(Calendars._ID));
                        calId = id;
                        break;
                    }

                    Calcursor.moveToNext();
                }

                // This fallback is used only on the second lookup in getCalendar; it takes the
                // first row whatever account owns it.
                if(calId==-1&&returnFirst){
                    Calcursor.moveToFirst();
                    id = Calcursor.getInt(Calcursor.getColumnIndex(Calendars._ID));
                    calId = id;
                }

                return calId;
            }
        } finally {
            Calcursor.close();
        }
        return -1;
    }

    /**
     * 根据标题删除事件
     */
    @UiThread
    public static void deleteEventsByTitle(Context context,String title) {
        // Searches non-deleted events in all calendars, not only this account's, and deletes each
        // one whose title equals title exactly; a null or empty title deletes nothing. Rows that
        // an app deletes without the sync-adapter flag stay in the table with deleted set to 1,
        // which is why the query filters them out.
        if (context == null) {
            return;
        }

        Cursor cursor = context.getContentResolver()
                .query(Uri.parse(EVENTS_URI), // 事件表
                        null, " (deleted != 1)", null, null);
        if(cursor==null){
            if(cursor!=null){
                cursor.close();
            }
            return;
        }
        try {
            if (cursor.getCount() > 0) {
                Uri uri;
                int id;
                String eventTitle;
                LogUtils.debug("测试 所有事件数量="+cursor.getCount());
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    eventTitle = cursor.getString(cursor.getColumnIndex(Events.TITLE));
                    LogUtils.debug("测试  事件标题="+eventTitle);
                    if (!TextUtils.isEmpty(title) &&  title.equals(eventTitle)) {

                        id = cursor.getInt(cursor.getColumnIndex(Events._ID));
                        uri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        LogUtils.debug("测试  删除事件uri="+uri+"-----事件id="+id);
                        int rows = context.getContentResolver().delete(uri, null, null);
                        // A result of -1 ends the scan early, and the finally block still closes
                        // the cursor.
                        if (rows == -1) {
                            //事件删除失败
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 删除本应用日历中的事件：deleteAll为true时全部删除，否则只删除未开始的事件
     */
    public static void deleteCalendarEvents(Context context,boolean deleteAll) {
        // Limits the scan to events of this account's calendar, which getCalendar may create
        // first. With deleteAll false, only events that have not started yet are removed.
        if (context == null) {
            return;
        }
        String selection = "calendar_id = ? and (deleted != 1)";
        // The calendar id is passed as a string argument. If getCalendar returns -1, the argument
        // is "-1" and no rows match.
        String[] selectionArgs = new String[]{"" + getCalendar(context)};
        Cursor cursor = context.getContentResolver()
                .query(Uri.parse(EVENTS_URI), // 事件表
                        null, selection, selectionArgs, null);
        if(cursor==null){
            if(cursor!=null){
                cursor.close();
            }
            return;
        }
        try {
            LogUtils.debug("测试 所有事件数量="+cursor.getCount());
            if (cursor.getCount() > 0) {
                Uri uri;
                int id;
                String eventTitle;
                long start;
                long now;
                cursor.moveToFirst();
                //遍历事件表，如果有对应的事件就删除
                while (!cursor.isAfterLast()) {
                    eventTitle = cursor.getString(cursor.getColumnIndex(Events.TITLE));
                    start = cursor.getLong(cursor.getColumnIndex(Events.DTSTART));
                    // The current time is read again for each row. An event starting exactly now
                    // counts as not started: a start 1000 ms ahead is deleted, while one 1 ms in
                    // the past is kept.
                    now = System.currentTimeMillis();
                    LogUtils.debug("测试  事件标题="+eventTitle+"----开始时间="+start+"----当前时间="+now);
                    if(deleteAll||start>=now){
                        id = cursor.getInt(cursor.getColumnIndex(Events._ID));
                        uri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        LogUtils.debug("测试  删除事件uri="+uri+"-----删除事件id="+id);
                        int rows = context.getContentResolver().delete(uri, null, null);
                        if (rows == -1) {
                            //事件删除失败
                            LogUtils.debug("测试  删除事件失败");
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        }catch (Exception e) {
            // Exceptions from the scan or the deletes are only logged; events deleted before the
            // exception stay deleted.
            LogUtils.debug("测试 异常" + e.getMessage());
        } finally {
            cursor.close();
        }
    }

    /**
     * 根据标题查询对应的事件
     * @param title     事件标题
     * @return          找到该标题的事件时返回false，未找到或查询失败时返回true
     */
    @UiThread
    public static boolean hasEventWithTitle(Context context,String title) {
        // Returns false as soon as a non-deleted event in any calendar has exactly this title.
        // Returns true when none matches, when title is null or empty, or when the query gives a
        // null cursor. Exceptions from the query are not caught here.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(Uri.parse(EVENTS_URI), // 事件表
                            null, " (deleted != 1)", null, null);
            if(cursor==null){
                return true;
            }
            if (cursor.getCount() > 0) {
                String eventTitle;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    eventTitle = cursor.getString(cursor.getColumnIndex(Events.TITLE));
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        return false;
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }

        return true;
    }

    /**
     * 查询事件表失败时返回true
     */
    public static boolean isEventQueryFailed(Context context) {
        // Runs the same events query only to see whether the provider returns a cursor, and closes
        // any cursor it gets straight away.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(Uri.parse(EVENTS_URI), // 事件表
                            null, " (deleted != 1)", null, null);
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        // The variable still holds the reference after close, so this reports whether the query
        // returned null.
        return cursor==null;
    }
}
