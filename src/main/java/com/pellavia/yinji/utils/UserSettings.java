package com.pellavia.yinji.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's general settings (General settings screen): downloads and playback over mobile
 * data, background playback, syncing courses to the system calendar. Kept in the shared
 * preferences file "user_settings" of the application set at start.
 */
public final class UserSettings {

    private static final String FILE = "user_settings";
    private static final String MOBILE_NET_DOWNLOAD = "mobileNetDownload";
    private static final String MOBILE_NET_PLAY = "mobileNetPlay";
    private static final String ALLOW_BACK_PLAY = "allowBackPlay";
    private static final String SYNC_SYSTEM_CALENDAR = "syncSystemCalendar";
    private static final String SYNC_CALENDAR_TIME = "syncCalendarTime";
    private static final String NOTIFY_INTERVAL = "notifyInterval";

    private UserSettings() {
    }

    private static SharedPreferences prefs() {
        return ToastUtil.application.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Downloads over mobile data; off until the user allows it. */
    public static boolean isMobileNetDownload() {
        return prefs().getBoolean(MOBILE_NET_DOWNLOAD, false);
    }

    public static boolean isMobileDownloadAllowed() {
        return isMobileNetDownload();
    }

    public static boolean isMobileDownloadEnabled() {
        return isMobileNetDownload();
    }

    public static void setMobileNetDownload(boolean allowed) {
        prefs().edit().putBoolean(MOBILE_NET_DOWNLOAD, allowed).apply();
    }

    /** Playback over mobile data; off until the user allows it. */
    public static boolean isMobileNetPlay() {
        return prefs().getBoolean(MOBILE_NET_PLAY, false);
    }

    public static void setMobileNetPlay(boolean allowed) {
        prefs().edit().putBoolean(MOBILE_NET_PLAY, allowed).apply();
    }

    /** Audio keeps playing in the background; on by default. */
    public static boolean isAllowBackPlay() {
        return prefs().getBoolean(ALLOW_BACK_PLAY, true);
    }

    public static void setAllowBackPlay(boolean allowed) {
        prefs().edit().putBoolean(ALLOW_BACK_PLAY, allowed).apply();
    }

    public static boolean isSyncSystemCalendar() {
        return prefs().getBoolean(SYNC_SYSTEM_CALENDAR, false);
    }

    public static void setSyncSystemCalendar(boolean sync) {
        prefs().edit().putBoolean(SYNC_SYSTEM_CALENDAR, sync).apply();
    }

    /** Records now, in seconds, as the time of the last calendar sync. */
    public static void saveSyncCalendarTime() {
        prefs().edit().putLong(SYNC_CALENDAR_TIME, System.currentTimeMillis() / 1000).apply();
    }

    /** Seconds of the last calendar sync, 0 before the first. */
    public static long getSyncCalendarTime() {
        return prefs().getLong(SYNC_CALENDAR_TIME, 0);
    }

    /** Days between reminders to turn on notifications. */
    public static int getNotifyInterval() {
        return prefs().getInt(NOTIFY_INTERVAL, 7);
    }
}
