// Stand-in for Paging 3 PagingConfig.
package androidx.paging

/**
 * Paging's argument checks are absent.
 */
class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3
)
