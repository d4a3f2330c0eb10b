/*
 * Immutable snapshot of a listening page, its tabs, the selected id, a loading flag and an error;
 * every field defaults to empty.
 */
package com.pellavia.yinji.new_ui.listening

internal data class ListeningHomeState(
    val page: ListeningPage? = null,
    val tabs: List<ListeningSubPage> = emptyList(),
    val selectedId: String? = null,
    val loading: Boolean = false,
    val error: String? = null,
)
