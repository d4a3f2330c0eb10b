/*
 * Plain JVM tests of MoneyUtils covering price and amount formatting, password and phone
 * validation, time-range text and zero padding.
 */
package com.pellavia.yinji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoneyUtilsTest {

    @Test
    public void pricesKeepTwoDecimalsAndNullIsZero() {
        // formatPrice always keeps two decimals, so 12.5 becomes "12.50"; a null amount is treated
        // as zero.
        assertEquals("12.50", MoneyUtils.formatPrice(12.5));
        assertEquals("0.00", MoneyUtils.formatMoney(null));
    }

    @Test
    public void amountsAndClassHoursDropTrailingZeros() {
        // 10.0 becomes "10" and 1.50 becomes "1.5"; here trailing zeros and a bare decimal point
        // are dropped.
        assertEquals("10", MoneyUtils.format(10.0));
        assertEquals("1.5", MoneyUtils.formatClassHours(1.50));
    }

    @Test
    public void passwordNeedsLettersAndDigitsEightToTwenty() {
        // A password needs at least one letter and one digit. "ab12" fails at 4 characters, and
        // the last case fails at 22 characters, beyond the limit of 20.
        assertTrue(MoneyUtils.isValidPassword("abc12345"));
        assertFalse(MoneyUtils.isValidPassword("abcdefgh"));
        assertFalse(MoneyUtils.isValidPassword("12345678"));
        assertFalse(MoneyUtils.isValidPassword("ab12"));
        assertFalse(MoneyUtils.isValidPassword("abc1234567890123456789"));
    }

    @Test
    public void phoneIsElevenDigitsFromOneIgnoringSpaces() {
        // Spaces are ignored, a first digit other than 1 is rejected, and 10 digits are too few;
        // formatPhone groups the digits 3-4-4.
        assertTrue(MoneyUtils.isValidPhone("138 1234 5678"));
        assertFalse(MoneyUtils.isPhoneNumber("23812345678"));
        assertFalse(MoneyUtils.isValidPhone("1381234567"));
        assertEquals("138 1234 5678", MoneyUtils.formatPhone("13812345678"));
    }

    @Test
    public void timeRangeShowsStartToTheMinuteAndEndTimeOfDay() {
        // The end keeps only its time of day, and formatExpiredTime drops the time entirely.
        assertEquals("2024-05-01 09:00-10:30",
                MoneyUtils.formatTimeRange("2024-05-01 09:00:00", "2024-05-01 10:30:00"));
        assertEquals("2024-05-01", MoneyUtils.formatExpiredTime("2024-05-01 09:00:00"));
        assertEquals("000", MoneyUtils.padZeros(3));
        // A negative count gives an empty string rather than an exception.
        assertEquals("", MoneyUtils.zeros(-2));
    }
}
