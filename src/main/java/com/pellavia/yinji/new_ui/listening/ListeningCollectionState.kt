package com.pellavia.yinji.new_ui.listening

/**
 * State of one collection screen: its detail, the selected part, the sort and the loaded pages.
 * isEnd starts true, so nothing pages before the first load.
 */
data class ListeningCollectionState(
    val detail: ListeningCollectionDetail? = null,
    val selectedPartId: String? = null,
    val sort: ListeningSort = ListeningSort.RECOMMENDED,
    val items: List<ListeningCollectionItem> = emptyList(),
    val page: Int = 0,
    val isEnd: Boolean = true,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val error: String? = null,
)
