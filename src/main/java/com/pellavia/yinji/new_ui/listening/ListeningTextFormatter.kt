/*
 * Formats listening values for display: dates from epoch-millisecond numbers or date-prefixed
 * text, a duration and size line, and labels without a trailing play suffix.
 */
package com.pellavia.yinji.new_ui.listening

import com.google.gson.JsonElement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object ListeningTextFormatter {
    fun toDateString(value: JsonElement?): String {
        if (value == null || !value.isJsonPrimitive) return ""
        val text = value.asString
        // A numeric string is read as epoch milliseconds and shown as a calendar date in Shanghai
        // time.
        text.toLongOrNull()?.let { timestamp ->
            return SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                .apply { timeZone = TimeZone.getTimeZone("Asia/Shanghai") }
                .format(Date(timestamp))
        }
        // Any other text keeps only a leading yyyy-MM-dd prefix; if there is none, the result is
        // an empty string.
        return Regex("^\\d{4}-\\d{2}-\\d{2}").find(text)?.value ?: ""
    }

    fun formatMeta(item: ListeningCollectionItem): String =
        listOfNotNull(item.duration?.trim()?.takeIf { it.isNotEmpty() },
            item.fileSize?.trim()?.takeIf { it.isNotEmpty() }).joinToString("  |  ")

    fun stripPlayLabel(value: String?): String =
        value.orEmpty().trim().removeSuffix("播放").trim()

    fun isMultiGroup(groupCount: Int): Boolean = groupCount > 1
}
