/*
 * Pairs a cache entry with text availability and an optional image URL.
 */
package com.pellavia.yinji.new_ui.listening

data class ListeningResourceLoad(
    val entry: ListeningCacheEntry,
    val textUnavailable: Boolean = false,
    val imageUrl: String? = null
)
