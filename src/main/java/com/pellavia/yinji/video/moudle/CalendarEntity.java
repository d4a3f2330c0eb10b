package com.pellavia.yinji.video.moudle;

/**
 * A day that has lessons.
 */
public class CalendarEntity {
    private long date;

    public long getDate() {
        return date;
    }
}
