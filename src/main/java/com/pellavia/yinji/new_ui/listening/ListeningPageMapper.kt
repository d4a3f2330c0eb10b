/*
 * Turns a ListeningPage into the flat list of sections the listening screen shows, walking
 * components in order. Type 1 becomes banners, type 3 navigation, and type 4 an optional header
 * plus collections; other types add nothing, and a section is left out when filtering empties it.
 * A non-blank query keeps only type 4 lists, matches collections by name or introduction, and
 * drops headers. Ads are checked against now through parseTimestamp.
 */
package com.pellavia.yinji.new_ui.listening

import com.google.gson.JsonElement
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object ListeningPageMapper {
    fun buildSections(page: ListeningPage?, query: String, now: Long = System.currentTimeMillis()): List<ListeningItem> {
        val sections = mutableListOf<ListeningItem>()
        val normalizedQuery = query.trim()
        // A null page or null components list yields an empty result.
        page?.components.orEmpty().filterNotNull().forEach { component ->
            if (normalizedQuery.isNotEmpty() && component.type != 4) return@forEach
            when (component.type) {
                1 -> component.ad?.let { ad ->
                    val items = ad.items.orEmpty().filterNotNull().filter {
                        !it.imageUrl.isNullOrBlank() && isWithinSchedule(it, now)
                    }
                    if (items.isNotEmpty()) sections += ListeningItem.Banners(items, ad.type == 1)
                }
                3 -> {
                    val items = component.navGroup?.items.orEmpty().filterNotNull().filter { !it.name.isNullOrBlank() }
                    if (items.isNotEmpty()) sections += ListeningItem.Navigation(items)
                }
                4 -> component.list?.let { list ->
                    val collections = list.dataSource?.recommendItems.filterCollections().filter { collection ->
                        normalizedQuery.isEmpty() ||
                            collection.name.orEmpty().contains(normalizedQuery, ignoreCase = true) ||
                            collection.introduction.orEmpty().contains(normalizedQuery, ignoreCase = true)
                    }
                    if (collections.isNotEmpty()) {
                        // A null hideHeader still shows the header; only an explicit true hides
                        // it.
                        if (normalizedQuery.isEmpty() && list.hideHeader != true) {
                            sections += ListeningItem.Header(
                                list.name?.takeIf { it.isNotBlank() } ?: (list.dataSource?.name ?: "推荐听力"),
                                if (list.hideMore == true) {
                                    null
                                } else {
                                    // Prefers a non-blank dataSourceId, then a non-blank
                                    // dataSource.id, else null.
                                    list.dataSourceId?.takeIf { it.isNotBlank() } ?: list.dataSource?.id?.takeIf { it.isNotBlank() }
                                }
                            )
                        }
                        // The match ignores case and surrounding spaces; any other style,
                        // including null, gives one Collection item per collection.
                        if (list.style?.trim()?.equals("Horizontal", ignoreCase = true) == true) {
                            sections += ListeningItem.Horizontal(collections)
                        } else {
                            sections += collections.map { ListeningItem.Collection(it) }
                        }
                    }
                }
            }
        }
        return sections
    }

    private fun isWithinSchedule(ad: ListeningAd, now: Long): Boolean {
        val start = ad.startTime.parseTimestamp()
        val end = ad.endTime.parseTimestamp()
        // Missing or unparseable bounds are open, and both ends are inclusive: with start null,
        // end 1000 and now 1000, the ad is kept.
        return (start == null || now >= start) && (end == null || now <= end)
    }

    // Accepts epoch millis or one of the date formats below, read in Shanghai time.
    private fun JsonElement?.parseTimestamp(): Long? {
        // Objects and arrays give null.
        val value = if (this != null && isJsonPrimitive) asString else return null
        // A purely numeric string is taken as epoch millis as is.
        value.toLongOrNull()?.let { return it }
        val patterns = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd HH:mm:ss"
        )
        // A failed parse throws and the next pattern is tried; offsets parsed by the first two
        // patterns override the Shanghai zone.
        for (pattern in patterns) {
            try {
                val formatter = SimpleDateFormat(pattern, Locale.US)
                formatter.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                return formatter.parse(value)?.time
            } catch (ignored: Exception) {
            }
        }
        return null
    }
}
