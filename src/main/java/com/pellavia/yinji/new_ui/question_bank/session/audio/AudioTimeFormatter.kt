/*
 * Converts between milliseconds, mm:ss labels and a 0–1000 progress scale for an audio seek bar.
 */
package com.pellavia.yinji.new_ui.question_bank.session.audio

import java.util.Locale

object AudioTimeFormatter {
    const val MILLIS_PER_SECOND = 1000

    fun formatDuration(durationMillis: Int): String {
        // Seconds are truncated and minutes are not capped: 125,999 ms gives "02:05" and 3,600,000
        // ms gives "60:00".
        val totalSeconds = durationMillis.coerceAtLeast(0) / MILLIS_PER_SECOND
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds)
    }

    fun toProgress(positionMillis: Int, durationMillis: Int): Int {
        if (durationMillis <= 0) {
            return 0
        }
        val safePosition = positionMillis.coerceIn(0, durationMillis)
        return ((safePosition.toDouble() / durationMillis.toDouble()) * 1000)
            .toInt()
            .coerceIn(0, 1000)
    }

    fun toPosition(progress: Int, durationMillis: Int): Int {
        if (durationMillis <= 0) {
            return 0
        }
        val safeProgress = progress.coerceIn(0, 1000)
        // The product uses Long because duration times 1000 overflows Int past 2,147,483 ms;
        // 30,000 ms of 120,000 maps to 250 and back.
        return ((durationMillis.toLong() * safeProgress) / 1000L).toInt()
    }
}
