/*
 * Declares the four list callbacks that the presenter picks between by refresh flag and last-page
 * flag.
 */
package com.pellavia.yinji.new_ui.mine.my_certificate

import mvp.IListView

/**
 * 我的证书
 */
interface MyCertificateView<T> : IListView<T> {
    fun onRefreshData(entities: List<T>)
    fun onRefreshDataEnd(entities: List<T>)
    fun onLoadMoreData(entities: List<T>)
    fun onLoadMoreDataEnd(entities: List<T>)
}
