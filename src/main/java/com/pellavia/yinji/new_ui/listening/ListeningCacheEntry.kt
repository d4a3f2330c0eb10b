/*
 * Caches one detail with item id, revision, save time and optional durations.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningCacheEntry(
    val itemId: String,
    val detail: ListeningResourceDetail,
    val revision: String,
    val savedAt: Long,
    val durations: List<Int> = emptyList()
)
