// Stand-in for Paging 3 CombinedLoadStates: the load states of the first load, of earlier pages and of later pages.
package androidx.paging

class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
)
