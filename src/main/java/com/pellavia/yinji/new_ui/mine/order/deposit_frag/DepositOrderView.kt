package com.pellavia.yinji.new_ui.mine.order.deposit_frag

import mvp.IListView

/**
 * Deposit order view: the paging callbacks of IListView plus the pages of rows.
 */
interface DepositOrderView<T>: IListView<T> {
    fun refreshLastPage(entities: MutableList<T>)
    fun refreshData(entities: MutableList<T>)
    fun loadMoreLastPage(entities: MutableList<T>)
    fun loadMoreData(entities: MutableList<T>)
}
