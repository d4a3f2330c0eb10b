/*
 * Receives the tracking reply for one shipment and unwraps it as LogisticsData. It passes the
 * result, which may be null, to the presenter's view; in the fragment that view opens the
 * logistics popup.
 */
package com.pellavia.yinji.new_ui.mine.material_express.frag

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.new_beans.aterialExpress.LogisticsData

class LogisticsObserver internal constructor(activity: BaseActivity, private val presenter: MaterialExpressPresenter): ApiSubscriber<BaseEntity<LogisticsData>>(activity,true) {

    override fun onCompleted() {

    }

    override fun onNext(t: BaseEntity<LogisticsData>?) {
        super.onNext(t)
        val entity = t?.getObjectData(LogisticsData::class.java)
        val view = presenter.view
        view?.showLogistics(entity)
    }
}
