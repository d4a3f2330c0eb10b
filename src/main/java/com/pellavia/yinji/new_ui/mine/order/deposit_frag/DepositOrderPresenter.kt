/*
 * Builds each request from the fragment's query map and sends it through the ApiService
 * deposit-order call. The answer goes to one of four DepositOrderView callbacks, chosen by the
 * refresh flag and the response's end flag. A response with no rows or no data goes to updateView
 * instead. The subscription is added to the activity.
 */
package com.pellavia.yinji.new_ui.mine.order.deposit_frag

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.RxSchedulers
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.ListPresenter
import com.pellavia.yinji.new_beans.mine.DepositOrderListBean
import com.pellavia.yinji.new_beans.mine.DepositOrderListEntity

/**
 * Pages through deposit orders and keeps page, timestamp and total in ListPresenter between calls.
 */
class DepositOrderPresenter : ListPresenter<DepositOrderListEntity, DepositOrderView<DepositOrderListEntity>>() {
    fun loadOrders(
        activity: BaseActivity,
        queryMap: MutableMap<String, Any>,
        refresh: Boolean
    ) {
        // A refresh rewinds to startPage. Any other call sends the timestamp and total stored from
        // the first page, so later pages are requested relative to that same first response.
        if (refresh) {
            page = startPage
        }else{
            queryMap["timestamp"] = cursor
            queryMap["total"] = totalCount
        }
        queryMap["page"] = page

        val netObservable =
            RetrofitClient.getInstance().createService(ApiService::class.java).getDepositOrders(queryMap).compose(RxSchedulers.applySchedulers())
        val subscribe =
            netObservable.subscribe(object : ApiSubscriber<BaseEntity<DepositOrderListBean>>(activity, true) {
                override fun onCompleted() {}
                override fun onNext(t: BaseEntity<DepositOrderListBean>?) {
                    super.onNext(t)
                    val data =
                        t?.getObjectData(
                            DepositOrderListBean::class.java
                        )
                    // Stays false when the response has no data, so updateView is then told more
                    // pages may follow.
                    var isLastPage = false
                    if (data != null) {
                        val depositOrderList: MutableList<DepositOrderListEntity>? =
                            data.depositOrder?.toMutableList()
                        isLastPage = data.end
                        // the first page fixes timestamp and total for the pages loaded after it
                        if (page == startPage) {
                            cursor = data.timestamp
                            totalCount = data.total
                        }

                        if (!depositOrderList.isNullOrEmpty()) {
                            // Page advances only when rows arrived. For example, with startPage 1
                            // the first response stores timestamp and total and moves page to 2,
                            // and the next load-more sends page 2 with them. An empty response
                            // leaves page unchanged, so the same page is requested again.
                            page++
                            if (refresh) {
                                if (isLastPage) {
                                    getView().refreshLastPage(depositOrderList)
                                } else {
                                    getView().refreshData(depositOrderList)
                                }
                            } else {
                                if (isLastPage) {
                                    getView().loadMoreLastPage(depositOrderList)
                                } else {
                                    getView().loadMoreData(depositOrderList)
                                }
                            }
                        } else {
                            updateView(refresh, isLastPage)
                        }
                    } else {
                        updateView(
                            refresh,
                            isLastPage
                        )
                    }
                }
            })
        activity.addSubscription(subscribe)
    }

}
