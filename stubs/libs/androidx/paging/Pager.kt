// Stand-in for Paging 3 Pager and PagingData: a PagingData carries the source factory that a PagingDataAdapter loads pages from.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn

class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = flowOf(PagingData(PageLoader(config, initialKey, pagingSourceFactory)))
}

class PagingData<T : Any> internal constructor(internal val loader: PageLoader<*, T>?) {
    companion object {
        /** No items; nothing left to load. */
        fun <T : Any> empty(): PagingData<T> = PagingData(null)
    }
}

/** Keeps the latest PagingData for new collectors, as long as scope is alive. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)

/** Loads pages of one source generation; a refresh starts a new source from the refresh key. */
internal class PageLoader<Key : Any, Value : Any>(
    val config: PagingConfig,
    private val initialKey: Key?,
    private val factory: () -> PagingSource<Key, Value>
) {
    private var source: PagingSource<Key, Value>? = null
    private val pages = mutableListOf<PagingSource.LoadResult.Page<Key, Value>>()
    private var nextKey: Key? = null

    val hasNext: Boolean get() = nextKey != null

    /** The first page (null result: source error). */
    suspend fun refresh(): PagingSource.LoadResult<Key, Value> {
        val key = source?.getRefreshKey(PagingState(pages.toList(), null, config)) ?: initialKey
        val newSource = factory()
        source = newSource
        val result = newSource.load(PagingSource.LoadParams.Refresh(key, config.initialLoadSize, config.enablePlaceholders))
        if (result is PagingSource.LoadResult.Page) {
            pages.clear()
            pages.add(result)
            nextKey = result.nextKey
        }
        return result
    }

    suspend fun append(): PagingSource.LoadResult<Key, Value> {
        val key = nextKey ?: return PagingSource.LoadResult.Page(emptyList(), null, null)
        val result = source!!.load(PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders))
        if (result is PagingSource.LoadResult.Page) {
            pages.add(result)
            nextKey = result.nextKey
        }
        return result
    }
}
