/*
 * Sealed set of row kinds for a listening list; each subclass carries one row's data, so a `when`
 * over them can be exhaustive.
 */
package com.pellavia.yinji.new_ui.listening

sealed class ListeningItem {
    data class Navigation(val items: List<ListeningNav>) : ListeningItem()
    data class Banners(val items: List<ListeningAd>, val capsule: Boolean) : ListeningItem()
    data class Horizontal(val items: List<ListeningCollection>) : ListeningItem()
    data class Collection(val item: ListeningCollection) : ListeningItem()
    data class Header(val title: String, val sourceId: String?) : ListeningItem()
}
