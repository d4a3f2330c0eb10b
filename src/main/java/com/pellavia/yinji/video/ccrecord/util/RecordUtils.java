/*
 * Static helpers for recording screens. They format a byte count as megabytes and milliseconds as
 * mm:ss or hh:mm:ss, convert dp and sp to pixels using the display metrics, and parse numbers with
 * a fallback value instead of throwing.
 */
package com.pellavia.yinji.video.ccrecord.util;

import android.content.Context;

public class RecordUtils {
    public static final int INVALID_VALUE = -1;

    public static String formatMegabytes(long bytes) {
        // Example: 1572864 bytes is 1.5 MB, returned as "1.50"; the decimal separator follows the
        // default locale.
        double megabytes = bytes / 1024.0 / 1024.0;
        return String.format("%.2f", megabytes);
    }

    public static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 2.75 is 8.25, giving 8.
        return (int) (dp * scale + 0.5f);
    }

    public static int parseIntOrDefault(String num) {
        // Any string that Integer.parseInt rejects, null included, yields INVALID_VALUE (-1), so a
        // real -1 cannot be told apart from a failure.
        int value = INVALID_VALUE;
        try {
            value = Integer.parseInt(num);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    public static long parseLongOrZero(String num) {
        // A failed parse yields 0 here, not -1.
        long value = 0;
        try {
            value = Long.parseLong(num);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    public static String formatDurationMs(int ms) {
        // Minutes are not capped at 60: 3725000 ms is 3725 s, which gives "62:05".
        int sec = ms / 1000;
        int min = sec / 60;
        int remainingSec = sec - min * 60;
        StringBuilder sb = new StringBuilder();
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min).append(":");
        if (remainingSec < 10) {
            sb.append("0");
        }
        sb.append(remainingSec);
        return sb.toString();
    }

    public static String formatDurationHms(int ms) {
        // The same 3725000 ms splits into 1 h, 2 min and 5 s, giving "01:02:05"; leftover
        // milliseconds are dropped.
        int sec = ms / 1000;
        int hour = sec / (60 * 60);
        int remainingMin = (sec - hour * (60 * 60)) / 60;
        int remainingSec = sec - hour * (60 * 60) - remainingMin * 60;
        StringBuilder sb = new StringBuilder();
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour).append(":");
        if (remainingMin < 10) {
            sb.append("0");
        }
        sb.append(remainingMin).append(":");
        if (remainingSec < 10) {
            sb.append("0");
        }
        sb.append(remainingSec);
        return sb.toString();
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
