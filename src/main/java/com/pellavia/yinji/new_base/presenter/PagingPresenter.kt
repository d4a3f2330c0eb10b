/*
 * Keeps page counters for a BasePresenter2-based list and maps each finished load onto the view's
 * refresh and load-more callbacks.
 */
package com.pellavia.yinji.new_base.presenter

import mvp.IListView

open class PagingPresenter<T, V : IListView<T>> : BasePresenter2<V>() {
    var cursor: Long = 0
    var totalCount = 0

    var startPage: Int = 1

    var page: Int = 1

    fun updateView(isRefresh: Boolean, hasMore: Boolean) {
        if (page == startPage) { // 第一页数据
            if (isRefresh) {
                view.finishRefresh()
            } else {
                view.finishLoadMore()
            }
            view.onFirstPageLoaded()
        } else {
            if (hasMore) {
                view.finishLoadMore()
            } else {
                view.finishLoadMoreWithNoMoreData()
            }
        }
    }
}
