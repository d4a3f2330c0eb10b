/*
 * Immutable state for the paged item list, with separate flags for the first load and for later
 * pages.
 */
package com.pellavia.yinji.new_ui.listening

data class ListeningMoreState(
    val items: List<ListeningCollection> = emptyList(),
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val page: Int = 0,
    val end: Boolean = true,
    val error: String? = null,
)
