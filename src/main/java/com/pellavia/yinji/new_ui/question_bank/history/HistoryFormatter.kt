/*
 * Turns a second count into minute and hour text, and a score into text with at most one decimal
 * place.
 */
package com.pellavia.yinji.new_ui.question_bank.history

import java.text.DecimalFormat

internal object HistoryFormatter {
    fun formatDuration(seconds: Int): String {
        val safeSeconds = seconds.coerceAtLeast(0)
        if (safeSeconds < 60) return "不足1分钟"

        val totalMinutes = safeSeconds / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        // Leftover seconds are dropped: 3720 s gives 62 total minutes, so 1 hour and 2 minutes,
        // and 3600 s gives exactly 1 hour.
        return when {
            hours == 0 -> "${totalMinutes}分钟"
            minutes == 0 -> "${hours}小时"
            else -> "${hours}小时 ${minutes}分钟"
        }
    }

    fun formatScore(score: Double): String {
        // The "0.#" pattern drops a zero fraction, so 85.0 shows as "85" and 85.26 as "85.3".
        return DecimalFormat("0.#").format(score)
    }
}
