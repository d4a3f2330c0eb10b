/*
 * Tests DateUtils2 with the default time zone fixed at GMT+08:00. The zone is set before each test
 * and restored afterwards, so other tests in the same JVM keep their own zone. The tests cover
 * formatting, countdowns, parsing, month arithmetic, weekdays and same-day checks.
 */
package com.pellavia.yinji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class DateUtils2Test {

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // A fixed offset has no daylight saving, so epoch 0 always reads as 1970-01-01 08:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsMillisNumbersAndDigitStringsAlike() {
        assertEquals("1970-01-01 08:00", DateUtils2.format(0L, "yyyy-MM-dd HH:mm"));
        // formatDate takes the milliseconds as a digit string, and "0" gives the same result as
        // 0L.
        assertEquals("1970-01-01 08:00", DateUtils2.formatDate("0", "yyyy-MM-dd HH:mm"));
        // A null time gives an empty string rather than an exception.
        assertEquals("", DateUtils2.format(null, "yyyy"));
    }

    @Test
    public void countdownHasDayHourMinuteSecondMarkers() {
        // 93784 s is one day (86400 s) plus 7384 s, which is 2 h (7200 s), 3 min (180 s) and 4 s;
        // the hours, minutes and seconds are padded to two digits.
        assertEquals("1天02时03分04秒", DateUtils2.formatSeconds(93784));
        // formatClock takes milliseconds: 205000 ms is 205 s, which is 3 min 25 s.
        assertEquals("03:25", DateUtils2.formatClock(205000));
    }

    @Test
    public void parsingRoundTripsAndRejectsOtherPatterns() {
        long millis = DateUtils2.toMillis("2024-01-31 10:00:00", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2024-01-31 10:00:00", DateUtils2.format(millis, "yyyy-MM-dd HH:mm:ss"));
        // toMillis reports a mismatched pattern as 0, whereas parseTime throws.
        assertEquals(0, DateUtils2.toMillis("31/01/2024", "yyyy-MM-dd HH:mm:ss"));
        try {
            DateUtils2.parseTime("31/01/2024", "yyyy-MM-dd HH:mm:ss");
            throw new AssertionError("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
            // unparseable expiry
        }
    }

    @Test
    public void addMonthsKeepsThePatternAndClampsTheDay() {
        // Adding one month to January 31 gives February 2024, which has 29 days in a leap year, so
        // the day is clamped to 29 and the time of day is kept.
        assertEquals("2024-02-29 10:00:00", DateUtils2.addMonths("2024-01-31 10:00:00", "yyyy-MM-dd HH:mm:ss", 1));
    }

    @Test
    public void weekStartsOnMondayAndSundayIsSeven() {
        long monday = DateUtils2.toMillis("2024-01-01 12:00:00", "yyyy-MM-dd HH:mm:ss");
        long sunday = DateUtils2.toMillis("2024-01-07 12:00:00", "yyyy-MM-dd HH:mm:ss");
        // 2024-01-01 is a Monday and maps to 1, and Sunday maps to 7, unlike Calendar's numbering
        // where Sunday is 1.
        assertEquals(1, DateUtils2.getDayOfWeek(monday));
        assertEquals(7, DateUtils2.getDayOfWeek(sunday));
        assertEquals("星期日", DateUtils2.getWeekDay(sunday));
    }

    @Test
    public void weekDayAndDayPeriodOfNoTimeAreEmpty() {
        assertEquals("", DateUtils2.getDateText(null));
        assertEquals("", DateUtils2.getDayPeriod(""));
    }

    @Test
    public void sameDayComparesCalendarDaysOfMillisStrings() {
        long morning = DateUtils2.toMillis("2024-01-01 00:30:00", "yyyy-MM-dd HH:mm:ss");
        long night = DateUtils2.toMillis("2024-01-01 23:30:00", "yyyy-MM-dd HH:mm:ss");
        assertTrue(DateUtils2.isSameDay(String.valueOf(morning), String.valueOf(night)));
        // Adding an hour to 23:30 gives 00:30 on the next day; the string "null" gives false
        // rather than an exception.
        assertFalse(DateUtils2.isSameDay(String.valueOf(morning), String.valueOf(night + 3600_000L)));
        assertFalse(DateUtils2.isSameDay(String.valueOf(morning), "null"));
    }
}
