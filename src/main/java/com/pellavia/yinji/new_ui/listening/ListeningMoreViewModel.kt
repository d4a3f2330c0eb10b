/*
 * Holds the paged item list for one source id and exposes it as a StateFlow. Callers set the id
 * first, since refresh and loadMore return early without one. Both launch fetch in viewModelScope.
 * On success fetch writes a whole new state, and on failure it writes an error state.
 * loadOrRefresh picks between refresh and loadMore from the current state.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.http.RetrofitClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class ListeningMoreViewModel : ViewModel() {
    private val api = RetrofitClient.getInstance().createService(ListeningMoreApi::class.java)
    private val mutableState = MutableStateFlow(ListeningMoreState())
    val uiState: StateFlow<ListeningMoreState> = mutableState

    private var currentId: String? = null
    private var currentPage = 1
    private var refreshJob: Job? = null

    fun setCurrentId(id: String) {
        // Setting the same id again does nothing, so the list is not reloaded.
        if (currentId == id) return
        currentId = id
        refresh()
    }

    // Retries from the first page after a failed first load, otherwise continues paging when more is available.
    fun loadOrRefresh() {
        // currentPage changes only when a fetch fails, and is then set to the failed page. For
        // example, with page 1 loaded, a failed page 2 sets it to 2, so this call falls through to
        // loadMore and retries page 2.
        if (uiState.value.error != null && currentPage == 1) {
            refresh()
        } else if (uiState.value.page > 0 && !uiState.value.end) {
            loadMore()
        } else {
            refresh()
        }
    }

    fun loadMore() {
        val id = currentId ?: return
        val state = uiState.value
        if (state.loading || state.loadingMore || state.end) return
        mutableState.value = state.copy(loadingMore = true, error = null)
        // The next page comes from the last loaded page, so with page 3 loaded this requests 4.
        // Unlike refresh, this does not cancel the previous job first.
        refreshJob = viewModelScope.launch { fetch(id, state.page + 1) }
    }

    fun refresh() {
        val id = currentId ?: return
        // Cancelling the running fetch keeps its late result from overwriting the new page-1 list.
        refreshJob?.cancel()
        mutableState.value = uiState.value.copy(loading = true, loadingMore = false, error = null)
        refreshJob = viewModelScope.launch { fetch(id, 1) }
    }

    private suspend fun fetch(id: String, page: Int) {
        try {
            val response = api.fetchItems(sourceId = id, page = page).await().requireData()
            val incoming = response.list.filterCollections()
            val merged = if (page == 1) incoming else uiState.value.items + incoming
            // Success builds a fresh state, so loading, loadingMore and error take their
            // ListeningMoreState constructor defaults.
            mutableState.value = ListeningMoreState(
                items = merged.distinctBy { it.id },
                page = page,
                end = response.end || response.list.isNullOrEmpty()
            )
        } catch (e: CancellationException) {
            // Rethrown so that a cancel from refresh ends the coroutine instead of showing the
            // error state.
            throw e
        } catch (e: Exception) {
            currentPage = page
            mutableState.value = uiState.value.copy(
                loading = false,
                loadingMore = false,
                error = "暂时无法加载，点击重试"
            )
        }
    }
}
