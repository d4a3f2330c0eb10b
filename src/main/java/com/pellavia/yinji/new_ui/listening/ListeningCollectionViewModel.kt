/*
 * Holds the screen state for one listening collection, published through a single StateFlow: its
 * detail, the selected group, the sort order and a paged item list. setCollectionId triggers
 * refresh, which loads the detail, picks a group and fetches page 1. selectGroup and changeSort
 * clear the list and refetch page 1, and loadMore appends the next page. Every item request goes
 * through fetchPage, which merges the results into the current state. refresh and reloadItems
 * cancel the tracked loadJob before starting, so an older response cannot overwrite a newer load.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.http.RetrofitClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ListeningCollectionViewModel : ViewModel() {
    private val api = RetrofitClient.getInstance().createService(ListeningApi::class.java)
    private var collectionId: String? = null
    private var loadJob: Job? = null

    private val mutableState = MutableStateFlow(ListeningCollectionState())
    val state: StateFlow<ListeningCollectionState> = mutableState

    fun setCollectionId(id: String) {
        // Passing the current id again does nothing, so no reload happens.
        if (id == collectionId) return
        collectionId = id
        refresh()
    }

    fun refresh() {
        // Until a collection id is set, refresh does nothing.
        val id = collectionId ?: return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            mutableState.value = state.value.copy(loading = true, loadingMore = false, error = null)
            try {
                val detail = api.getCollectionDetail(id).await().requireData()
                // Keep the current group if it still exists, otherwise fall back to the first one.
                val selected = detail.groups().firstOrNull { it.id == state.value.selectedPartId }
                    ?: detail.groups().firstOrNull()
                // Page 0 with isEnd true blocks loadMore until fetchPage records the real page and
                // end flag.
                mutableState.value = state.value.copy(
                    detail = detail,
                    selectedPartId = selected?.id,
                    items = emptyList(),
                    page = 0,
                    isEnd = true
                )
                val partId = selected?.id
                if (partId != null) {
                    fetchPage(partId, 1)
                } else {
                    // With no groups, loading is cleared and the list stays empty.
                    mutableState.value = state.value.copy(loading = false)
                }
            } catch (cause: kotlinx.coroutines.CancellationException) {
                throw cause
            } catch (_: Exception) {
                mutableState.value = state.value.copy(
                    loading = false,
                    loadingMore = false,
                    error = "暂时无法加载，点击重试"
                )
            }
        }
    }

    fun selectGroup(id: String) {
        if (id == state.value.selectedPartId) return
        mutableState.value = state.value.copy(selectedPartId = id)
        reloadItems()
    }

    fun changeSort(sort: ListeningSort) {
        if (sort == state.value.sort) return
        mutableState.value = state.value.copy(sort = sort)
        reloadItems()
    }

    fun loadMore() {
        val current = state.value
        val partId = current.selectedPartId ?: return
        // Stops overlapping page requests and requests past the last page.
        if (current.loading || current.loadingMore || current.isEnd) return
        mutableState.value = current.copy(loadingMore = true, error = null)
        loadJob = viewModelScope.launch {
            try {
                // For example, after page 2 has loaded, this requests page 3.
                fetchPage(partId, current.page + 1)
            } catch (cause: kotlinx.coroutines.CancellationException) {
                throw cause
            } catch (_: Exception) {
                mutableState.value = state.value.copy(
                    loading = false,
                    loadingMore = false,
                    error = "暂时无法加载，点击重试"
                )
            }
        }
    }

    private fun reloadItems() {
        // Without a selected group there is nothing to reload.
        val partId = mutableState.value.selectedPartId ?: return
        loadJob?.cancel()
        mutableState.value = mutableState.value.copy(
            loading = true,
            loadingMore = false,
            items = emptyList(),
            page = 0,
            isEnd = true,
            error = null
        )
        loadJob = viewModelScope.launch {
            try {
                fetchPage(partId, 1)
            } catch (cause: kotlinx.coroutines.CancellationException) {
                throw cause
            } catch (_: Exception) {
                mutableState.value = state.value.copy(
                    loading = false,
                    loadingMore = false,
                    error = "暂时无法加载，点击重试"
                )
            }
        }
    }

    private suspend fun fetchPage(partId: String, page: Int) {
        val id = collectionId ?: return
        // The sort is sent as the enum constant's name.
        val data = api.items(id, partId, mutableState.value.sort.name, page).await().requireData()
        // Entries with a null or blank id are dropped before merging.
        val pageItems = data.list.orEmpty().filter { !it.id.isNullOrBlank() }
        val current = mutableState.value
        // Page 1 replaces the list and later pages append to it. distinctBy then keeps only the
        // first entry for each id, so [a, b] plus [b, c] becomes [a, b, c].
        val combined = if (page == 1) pageItems else current.items + pageItems
        mutableState.value = current.copy(
            loading = false,
            loadingMore = false,
            items = combined.distinctBy { it.id },
            page = page,
            isEnd = data.end || pageItems.isEmpty(),
            error = null
        )
    }
}
