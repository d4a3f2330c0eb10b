package com.pellavia.yinji.video.moudle;

/**
 * Days left before a course expires.
 */
public class RemainDaysEntity {
    private int days;

    public int getDays() {
        return days;
    }
}
