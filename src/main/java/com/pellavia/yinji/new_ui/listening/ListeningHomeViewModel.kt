/*
 * Holds the listening home screen state in a StateFlow and fills it from ListeningApi. search
 * stores a normalized keyword and resets the state. refresh loads either the keyword's page or the
 * mobile home, and then the selected tab's page. selectTab loads one tab's page. Each load cancels
 * the job held in refreshJob, so only the latest request writes state.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.http.RetrofitClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** 加载首页与分类状态。 */
class ListeningHomeViewModel : ViewModel() {

    private val api = RetrofitClient.getInstance().createService(ListeningApi::class.java)
    private val mutableState = MutableStateFlow(ListeningHomeState())
    /**
     * Separates "never searched" from "searched with no keyword", since query is null in both
     * cases.
     */
    private var hasQuery = false
    private var query: String? = null
    private var refreshJob: Job? = null

    internal val uiState: StateFlow<ListeningHomeState> = mutableState

    /**
     * Blank keywords become null, and repeating the current normalized keyword, such as "a " after
     * "a", does nothing. Resetting the state drops the selected tab, so refresh picks the first
     * one.
     */
    fun search(keyword: String? = null) {
        val normalized = keyword?.trim()?.takeIf { it.isNotEmpty() }
        if (hasQuery && query == normalized) return
        hasQuery = true
        query = normalized
        mutableState.value = ListeningHomeState()
        refresh()
    }

    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            mutableState.value = mutableState.value.copy(loading = true, error = null)
            try {
                val root = (query?.let { api.getPage(it) } ?: api.getMobileHome()).await().requireData()
                val tabs = root.pages.orEmpty().filter { !it.id.isNullOrBlank() }
                // Keeps the earlier selection if that id is still among the tabs; otherwise it
                // falls back to the first tab, or null when there are none.
                val selected = tabs.firstOrNull { it.id == mutableState.value.selectedId } ?: tabs.firstOrNull()
                // Only when the root's type is 2 and the chosen tab is a different page from the
                // root is that tab fetched as well; tabs are kept only in that type-2 case.
                val page = if (root.type == 2 && selected != null && selected.id != root.id) {
                    api.getPage(selected.id!!).await().requireData()
                } else root
                mutableState.value = ListeningHomeState(page, if (root.type == 2) tabs else emptyList(), selected?.id)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                mutableState.value = mutableState.value.copy(loading = false, error = "暂时无法加载，请检查网络后重试")
            }
        }
    }

    fun selectTab(id: String) {
        // Skips reloading a tab that is already shown without an error.
        if (id == mutableState.value.selectedId && mutableState.value.page != null && mutableState.value.error == null) return
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            mutableState.value = mutableState.value.copy(loading = true, selectedId = id, page = null, error = null)
            try {
                val page = api.getPage(id).await().requireData()
                mutableState.value = mutableState.value.copy(loading = false, page = page)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                mutableState.value = mutableState.value.copy(loading = false, error = "这个分类暂时无法加载，请重试")
            }
        }
    }
}
