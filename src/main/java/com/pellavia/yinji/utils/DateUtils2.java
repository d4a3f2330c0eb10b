package com.pellavia.yinji.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text for the screens. A time is given as epoch milliseconds (any Number), a
 * {@link Date}, or a string of digits holding milliseconds; a null time formats as "".
 * Date strings without a pattern use {@link #DEFAULT_PATTERN}.
 */
public final class DateUtils2 {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtils2() {
    }

    private static Date toDate(Object time) {
        if (time == null) return null;
        if (time instanceof Date) return (Date) time;
        if (time instanceof Number) return new Date(((Number) time).longValue());
        String text = time.toString().trim();
        if (text.isEmpty()) return null;
        try {
            return new Date(Long.parseLong(text));
        } catch (NumberFormatException e) {
            return stringToDate(text, DEFAULT_PATTERN);
        }
    }

    /** Formats the time with the pattern, e.g. 0L and "yyyy-MM-dd" in UTC+8 give "1970-01-01". */
    public static String format(Object time, String pattern) {
        Date date = toDate(time);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Object time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(Object time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTimestamp(Object time, String pattern) {
        return format(time, pattern);
    }

    public static String getLongToString(Object time, String pattern) {
        return format(time, pattern);
    }

    /** The current time in the pattern. */
    public static String formatDate(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String format(String pattern) {
        return formatDate(pattern);
    }

    public static String formatNow(String pattern) {
        return formatDate(pattern);
    }

    public static String currentDate(String pattern) {
        return formatDate(pattern);
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return formatDate("yyyy-MM-dd");
    }

    public static long getCurrentDay() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Parses the text with the pattern; null when it does not match. */
    public static Date stringToDate(String text, String pattern) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Milliseconds of the date text; throws IllegalArgumentException when it does not match. */
    public static long parseTime(String text, String pattern) {
        Date date = stringToDate(text, pattern);
        if (date == null) throw new IllegalArgumentException("Unparseable date: " + text);
        return date.getTime();
    }

    /** Milliseconds of the date text, 0 when it does not match. */
    public static long toMillis(String text, String pattern) {
        Date date = stringToDate(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    public static long toTimestamp(String text, String pattern) {
        return toMillis(text, pattern);
    }

    public static long parseToMillis(String text, String pattern) {
        return toMillis(text, pattern);
    }

    public static long parseToMillis(String text) {
        return toMillis(text, DEFAULT_PATTERN);
    }

    public static long parseDateTime(String text) {
        return toMillis(text, DEFAULT_PATTERN);
    }

    /** The date text moved on by the given months, in the same pattern. */
    public static String addMonths(String text, String pattern, int months) {
        Date date = stringToDate(text, pattern);
        if (date == null) return text;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** Day of the week, Monday 1 to Sunday 7. */
    public static int getDayOfWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /** yyyy-MM-dd of the day that many days after (after true) or before today. */
    public static String getOffsetDate(int days, boolean after) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, after ? days : -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /** Whether two times, given as millisecond strings, fall on the same calendar day. */
    public static boolean isSameDay(String millis1, String millis2) {
        try {
            return format(Long.parseLong(millis1), "yyyyMMdd").equals(format(Long.parseLong(millis2), "yyyyMMdd"));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isToday(long millis) {
        return format(millis, "yyyyMMdd").equals(formatDate("yyyyMMdd"));
    }

    /** "星期一" ... "星期日" of the time. */
    public static String getWeekDay(Object time) {
        Date date = toDate(time);
        if (date == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getDateText(Object time) {
        return getWeekDay(time);
    }

    /** 上午 before noon, 下午 until 18:00, then 晚上. */
    public static String getDayPeriod(Object time) {
        Date date = toDate(time);
        if (date == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 12) return "上午";
        if (hour < 18) return "下午";
        return "晚上";
    }

    /** The day of the month, two digits. */
    public static String formatDatePrefix(Object time) {
        return format(time, "dd");
    }

    /** "/MM月" after the day. */
    public static String formatDateSuffix(Object time) {
        return format(time, "/MM月");
    }

    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** Seconds as "d天HH时mm分ss秒", e.g. 93784 gives "1天02时03分04秒". */
    public static String formatSeconds(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return String.format(Locale.US, "%d天%02d时%02d分%02d秒", days, hours, minutes, secs);
    }

    public static String formatCountdown(long seconds) {
        return formatSeconds(seconds);
    }

    /** A play position in milliseconds as mm:ss, e.g. 205000 gives "03:25". */
    public static String formatClock(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
