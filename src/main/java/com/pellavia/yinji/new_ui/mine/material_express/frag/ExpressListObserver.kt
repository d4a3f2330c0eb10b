/*
 * Turns one express-list reply into view updates. On the first page it saves the server's cursor
 * timestamp and total on the presenter. A non-empty page goes to one of four view calls, while an
 * empty list or missing data goes to the presenter's updateView.
 */
package com.pellavia.yinji.new_ui.mine.material_express.frag

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.mine.moudle.ExpressEntity
import com.pellavia.yinji.mine.moudle.ExpressEntity.ListBean

class ExpressListObserver internal constructor(
    activity: BaseActivity,
    private val presenter: MaterialExpressPresenter,
    private val isRefresh: Boolean,
) : ApiSubscriber<BaseEntity<ExpressEntity>>(activity, true) {

    override fun onCompleted() {

    }

    override fun onNext(t: BaseEntity<ExpressEntity>?) {
        super.onNext(t)
        val express = t?.getObjectData(ExpressEntity::class.java)
        if (express != null) {
            val end: Boolean = express.isEnd
            // Only the first page sets the cursor and total. Later pages reuse them, because
            // loadExpressList sends them back as timestamp and total.
            if (presenter.page == presenter.startPage) {
                presenter.cursor = express.timestamp
                presenter.totalCount = express.total
            }
            val list: List<ListBean>? = express.list
            if (list != null && list.isNotEmpty()) {
                // The page advances only when rows arrived, so after an empty reply the next
                // request asks for the same page again.
                presenter.page++
                val listBeanList = presenter.convertToItems(list)
                // isRefresh chooses between replacing and appending the rows, and end chooses
                // whether the layout also learns there is no more data.
                if (isRefresh) {
                    if (end) {
                        presenter.view.showRefreshedPage(listBeanList)
                    } else {
                        presenter.view.showFirstPage(listBeanList)
                    }
                } else {
                    if (end) {
                        presenter.view.showLastPage(listBeanList)
                    } else {
                        presenter.view.showNextPage(listBeanList)
                    }
                }
                return
            }

            presenter.updateView(isRefresh, end)
            return
        }
        // A missing body is reported as not ended, unlike an empty list, which passes the server's
        // end flag on.
        presenter.updateView(isRefresh, false)
    }
}
