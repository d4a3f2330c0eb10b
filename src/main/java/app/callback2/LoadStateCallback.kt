/*
 * Load-state hooks whose default bodies do nothing, so implementers override only the states they
 * need.
 */
package app.callback2

interface LoadStateCallback {
    fun onLoadSuccess() {}
    fun onNoMoreData() {}
    fun onLoadEmpty() {}
    fun onLoadComplete() {}
    fun onLoading() {}
    fun onLoadError() {}
}
