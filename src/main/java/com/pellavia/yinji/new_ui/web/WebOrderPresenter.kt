/*
 * Loads payment-related data for the web order screen and reports it back through WebOrderView.
 * Each request gets ApiService from RetrofitClient, passes through SuccessCheckTransformer and is
 * subscribed with an ApiSubscriber built on the given activity. The subscription is then added to
 * that activity. Results reach the view only while one is attached, and the three report methods
 * make no request and just show a fixed toast.
 */
package com.pellavia.yinji.new_ui.web

import api.ApiService
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.ActualOrderEntity
import com.pellavia.yinji.home.moudle.CommenEntity
import com.pellavia.yinji.home.moudle.CreditEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.presenter.BasePresenter
import com.pellavia.yinji.new_enum.ThirdPayType
import com.pellavia.yinji.utils.ToastUtil

class WebOrderPresenter : BasePresenter<WebOrderView>() {

    /**
     * The params map is posted as the request body to create the payment order. thirdPayType is
     * not sent; it is carried through to the view so the screen knows which payment channel to
     * use.
     */
    fun loadActualOrder(
        activity: BaseActivity,
        params: HashMap<String, Any?>,
        thirdPayType: ThirdPayType,
    ) {
        val subscription = RetrofitClient.getInstance()
            .createService(ApiService::class.java)
            .createPayOrder(JsonRequestBodies.jsonBodyFromMap(params))
            .compose(SuccessCheckTransformer.create())
            .subscribe(object : ApiSubscriber<BaseEntity<ActualOrderEntity>>(activity, true) {
                override fun onNext(entity: BaseEntity<ActualOrderEntity>) {
                    // The order is read from the response with getObjectData. The `view?.` call
                    // drops the result if no view is attached when it arrives.
                    val actualOrder = entity.getObjectData(ActualOrderEntity::class.java)
                    view?.onActualOrderLoaded(actualOrder, thirdPayType)
                }
            })
        // The subscription is handed to the activity right after subscribing, and the same step
        // follows in loadCredits.
        activity.addSubscription(subscription)
    }

    fun loadCredits(activity: BaseActivity, orderId: String?) {
        val subscription = RetrofitClient.getInstance()
            .createService(ApiService::class.java)
            .getCredits("/api/v2/order/credit_info?orderId=$orderId")
            .compose(SuccessCheckTransformer.create())
            .subscribe(object : ApiSubscriber<BaseEntity<CreditEntity>>(activity, true) {
                override fun onNext(entity: BaseEntity<CreditEntity>) {
                    view?.onCreditResult(entity.getObjectData(CreditEntity::class.java))
                }
            })
        activity.addSubscription(subscription)
    }

    /**
     * No request is made, and the toast is the whole effect, as in the two methods below.
     */
    fun reportUnavailableEntity(
        activity: BaseActivity,
        params: HashMap<String, Any?>,
        commenEntity: CommenEntity,
    ) {
        ToastUtil.showToast("模考功能已下线")
    }

    fun reportUnavailableIndexed(
        activity: BaseActivity,
        params: HashMap<String, Any?>,
        commenEntity: CommenEntity,
        index: Int,
    ) {
        ToastUtil.showToast("试题详情功能已下线")
    }

    fun reportUnavailableType(
        activity: BaseActivity,
        params: HashMap<String, Any?>,
        commenEntity: CommenEntity,
        type: String,
    ) {
        ToastUtil.showToast("试卷功能已下线")
    }
}
