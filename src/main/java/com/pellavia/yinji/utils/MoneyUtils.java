package com.pellavia.yinji.utils;

import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text of amounts, class hours, phone numbers and time ranges, and the phone and password rules
 * of the sign-in screens.
 */
public final class MoneyUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 8 to 20 characters, letters and digits only, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,20}$");

    private MoneyUtils() {
    }

    private static double value(Number number) {
        return number == null ? 0d : number.doubleValue();
    }

    /** Two decimals, e.g. 99 gives "99.00" and 12.5 gives "12.50"; null gives "0.00". */
    public static String formatMoney(Number amount) {
        return String.format(Locale.US, "%.2f", value(amount));
    }

    public static String formatPrice(Number amount) {
        return formatMoney(amount);
    }

    /** Without trailing zeros, e.g. 10.0 gives "10" and 12.50 gives "12.5". */
    public static String formatAmount(Number amount) {
        return new BigDecimal(String.valueOf(value(amount))).stripTrailingZeros().toPlainString();
    }

    public static String format(Number amount) {
        return formatAmount(amount);
    }

    /** The date part of a "yyyy-MM-dd HH:mm:ss" text, e.g. "2024-05-01 10:00:00" gives "2024-05-01". */
    public static String format(String dateTime) {
        if (dateTime == null) return "";
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }

    public static String formatExpiredTime(String dateTime) {
        return format(dateTime);
    }

    public static String formatDate(String dateTime) {
        return format(dateTime);
    }

    public static String formatDate(Date date) {
        return DateUtils2.format(date, "yyyy-MM-dd");
    }

    public static String formatPlain(String text) {
        return text;
    }

    /** Class hours without trailing zeros, e.g. 12.0 gives "12" and 1.5 gives "1.5". */
    public static String formatClassHours(Number hours) {
        return formatAmount(hours);
    }

    public static String formatNumber(Number number) {
        return formatAmount(number);
    }

    public static String formatDecimal(Number number) {
        return formatAmount(number);
    }

    /** "start-end", e.g. "09:00" and "10:30" give "09:00-10:30". */
    public static String formatRange(String start, String end) {
        return start + "-" + end;
    }

    public static String joinTimeRange(String start, String end) {
        return formatRange(start, end);
    }

    /**
     * Start and end as "yyyy-MM-dd HH:mm:ss" shown as the start to the minute and the end time of
     * day, e.g. "2024-05-01 09:00:00" and "2024-05-01 10:30:00" give "2024-05-01 09:00-10:30".
     */
    public static String formatTimeRange(String start, String end) {
        String from = start != null && start.length() >= 16 ? start.substring(0, 16) : String.valueOf(start);
        String to = end != null && end.length() >= 16 ? end.substring(11, 16) : String.valueOf(end);
        return from + "-" + to;
    }

    public static String join(String start, String end) {
        return formatTimeRange(start, end);
    }

    /** That many "0"s; none for a count of zero or less. */
    public static String padZeros(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) builder.append('0');
        return builder.toString();
    }

    public static String padding(int count) {
        return padZeros(count);
    }

    public static String zeros(int count) {
        return padZeros(count);
    }

    /** A mainland mobile number: 11 digits starting with 1; spaces are ignored. */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone.replace(" ", "")).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** Digits grouped 3-4-4 with spaces, e.g. "13812345678" gives "138 1234 5678". */
    public static String formatPhone(String phone) {
        if (phone == null) return "";
        String digits = phone.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) builder.append(' ');
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    public static String formatPhoneNumber(String phone) {
        return formatPhone(phone);
    }

    /**
     * From a TextWatcher's onTextChanged: regroups the typed number 3-4-4 and keeps the cursor
     * after the character just typed. The watcher is taken off while the text is replaced.
     */
    public static void formatPhoneInput(CharSequence s, int start, int before, int count, EditText editText,
                                        TextWatcher watcher) {
        if (s == null) return;
        String text = s.toString();
        String formatted = formatPhone(text);
        if (formatted.equals(text)) return;
        int cursor = start + count;
        int digitsBefore = text.substring(0, Math.min(cursor, text.length())).replace(" ", "").length();
        int position = 0;
        for (int seen = 0; position < formatted.length() && seen < digitsBefore; position++) {
            if (formatted.charAt(position) != ' ') seen++;
        }
        editText.removeTextChangedListener(watcher);
        editText.setText(formatted);
        editText.setSelection(Math.min(position, formatted.length()));
        editText.addTextChangedListener(watcher);
    }
}
