/*
 * Sends the account-cancel request and, once a response is delivered, tells the view that deletion
 * succeeded.
 */
package com.pellavia.yinji.new_ui.mine.logout

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.BasePresenter

class LogoutPresenter : BasePresenter<LogoutView>() {
    fun logout(activity: BaseActivity) {
        // The subscription is registered with the activity through addSubscription, and the
        // response passes SuccessCheckTransformer before it reaches the subscriber.
        activity.addSubscription(
            RetrofitClient.getInstance().createService(ApiService::class.java)
                .cancelAccount()
                .compose(SuccessCheckTransformer.create<BaseEntity<Any>>())
                .subscribe(object : ApiSubscriber<BaseEntity<Any>?>(activity, true) {
                    override fun onCompleted() = Unit

                    override fun onNext(t: BaseEntity<Any>?) {
                        super.onNext(t)
                        // Reported after the base onNext runs; onCompleted is overridden to do
                        // nothing, so onNext is the only path to onLogoutSuccess.
                        view.onLogoutSuccess()
                    }
                }))
    }
}
