// Stand-in for Paging 3 PagingDataAdapter: shows the pages of the submitted PagingData, loading the next page near the end.
package androidx.paging

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("UNUSED_PARAMETER") diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private val items = mutableListOf<T>()
    private var loader: PageLoader<*, T>? = null
    private var scope: CoroutineScope? = null
    private var loadJob: Job? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<(CombinedLoadStates) -> Unit>()
    private var states = CombinedLoadStates(
        LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false)
    )

    /** Shows this PagingData and loads its pages until the next one is submitted (the call suspends till then). */
    suspend fun submitData(pagingData: PagingData<T>) {
        coroutineScope {
            scope = this
            loader = pagingData.loader
            loadJob = null
            val count = items.size
            items.clear()
            if (count > 0) notifyItemRangeRemoved(0, count)
            if (loader == null) {
                setStates(LoadState.NotLoading(false), LoadState.NotLoading(true))
                // static data (PagingData.empty()) is shown at once and the call returns, as Paging's does
                scope = null
                return@coroutineScope
            }
            startRefresh()
            try {
                awaitCancellation()
            } finally {
                if (scope === this) scope = null
            }
        }
    }

    private fun startRefresh() {
        val current = loader ?: return
        val s = scope ?: return
        loadJob?.cancel()
        setStates(LoadState.Loading, states.append)
        loadJob = s.launch {
            when (val result = current.refresh()) {
                is PagingSource.LoadResult.Page -> {
                    val old = items.size
                    items.clear()
                    items.addAll(result.data)
                    if (old > 0) notifyItemRangeRemoved(0, old)
                    notifyItemRangeInserted(0, items.size)
                    setStates(LoadState.NotLoading(false), LoadState.NotLoading(!current.hasNext))
                }
                is PagingSource.LoadResult.Error -> setStates(LoadState.Error(result.throwable), states.append)
            }
        }
    }

    private fun startAppend() {
        val current = loader ?: return
        val s = scope ?: return
        if (!current.hasNext || loadJob?.isActive == true) return
        setStates(states.refresh, LoadState.Loading)
        loadJob = s.launch {
            when (val result = current.append()) {
                is PagingSource.LoadResult.Page -> {
                    val start = items.size
                    items.addAll(result.data)
                    notifyItemRangeInserted(start, result.data.size)
                    setStates(states.refresh, LoadState.NotLoading(!current.hasNext))
                }
                is PagingSource.LoadResult.Error -> setStates(states.refresh, LoadState.Error(result.throwable))
            }
        }
    }

    private fun setStates(refresh: LoadState, append: LoadState) {
        states = CombinedLoadStates(refresh, LoadState.NotLoading(true), append)
        listeners.toList().forEach { it(states) }
    }

    /** Reloads from a new PagingSource. */
    fun refresh() {
        startRefresh()
    }

    /** Repeats the load that failed. */
    fun retry() {
        when {
            states.refresh is LoadState.Error -> startRefresh()
            states.append is LoadState.Error -> startAppend()
        }
    }

    /** The item at position; reading near the end loads the next page. */
    protected fun getItem(position: Int): T? {
        val config = loader?.config
        if (config != null && position >= items.size - 1 - config.prefetchDistance && states.append is LoadState.NotLoading) {
            // posted: getItem runs while the RecyclerView binds, when it must not be told of changes
            mainHandler.post { startAppend() }
        }
        return items.getOrNull(position)
    }

    override fun getItemCount(): Int = items.size

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        listener(states)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.remove(listener)
    }

    /** This adapter followed by footer, which shows the append state. */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }
}
