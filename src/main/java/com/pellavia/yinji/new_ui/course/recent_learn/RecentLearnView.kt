/*
 * Declares what the recent-learn list screen must do for RecentLearnPresenter: replace or append
 * rows, each with or without further pages, and show the empty state. The defaults route
 * IListView's callbacks onto these.
 */
package com.pellavia.yinji.new_ui.course.recent_learn

import mvp.IListView

/**
 * 用于展示、操作最近在学的列表数据
 */
interface RecentLearnView<T> : IListView<T> {
    fun showEmptyView()
    fun showRefreshData(entities: MutableList<T>)
    fun showRefreshDataWithNoMore(entities: MutableList<T>)
    fun showMoreData(entities: MutableList<T>)
    fun showMoreDataWithEnd(entities: MutableList<T>)
    fun finishLoadMoreWithNoData()
    fun finishLoadMoreFailed()

    // ListPresenter.updateView ends a load that brought no rows through these.
    override fun onFirstPageLoaded() = showEmptyView()
    override fun finishLoadMore() = finishLoadMoreFailed()
    override fun finishLoadMoreWithNoMoreData() = finishLoadMoreWithNoData()
}
