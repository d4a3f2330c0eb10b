/*
 * Fetches a deposit product's detail and its price preview in parallel and hands them to the view
 * together. Observable.zip pairs the two responses into one DepositDetailWrapperBean, which the
 * subscriber passes to showDepositDetail. The refresh indicator stops when the stream completes or
 * fails.
 */
package com.pellavia.yinji.new_ui.mine.order.deposit_detail

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.BasePresenter2
import com.pellavia.yinji.new_beans.mine.DepositDetailWrapperBean
import com.pellavia.yinji.new_beans.mine.DepositProductDetailEntity
import rx.Observable

class DepositOrderDetailPresenter : BasePresenter2<DepositOrderDetailView>() {
    /**
     * Keeps the presenter so it can reach the view through getView() in each callback.
     */
    private class DepositDetailSubscriber internal constructor(activity: BaseActivity, private val presenter: DepositOrderDetailPresenter) :
        ApiSubscriber<DepositDetailWrapperBean?>(
            activity, true
        ) {

        /**
         * super.onNext runs before the view is updated.
         */
        override fun onNext(bean: DepositDetailWrapperBean?) {
            super.onNext(bean)
            presenter.getView().showDepositDetail(bean)
        }

        /**
         * Ends the refresh after a successful load.
         */
        override fun onCompleted() {
            presenter.getView().finishRefresh()
        }

        /**
         * An error from either request arrives here through zip; the view keeps its previous data
         * and only the refresh stops.
         */
        override fun onError(e: Throwable?) {
            super.onError(e)
            presenter.getView().finishRefresh()
        }
    }

    /**
     * Both requests pass through SuccessCheckTransformer before they are zipped. The preview
     * request sends productId in a JSON body built from a one-entry map.
     */
    fun loadDetail(activity: BaseActivity, productId: String) {
        val proDetail: Observable<BaseEntity<DepositProductDetailEntity>> =
            RetrofitClient.getInstance().createService(ApiService::class.java)
                .getDepositProductDetail(productId)
                .compose(SuccessCheckTransformer.create())
        val params: HashMap<String, Any> = HashMap()
        params["productId"] = productId
        val pricePreview: Observable<BaseEntity<PricePreviewEntity>> =
            RetrofitClient.getInstance().createService(ApiService::class.java)
                .getPricePreview(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
        // Emits only once both requests have emitted; if either fails, the combined stream fails
        // and showDepositDetail is not called.
        Observable.zip(
            proDetail, pricePreview
        ) { proEntity: BaseEntity<DepositProductDetailEntity>?, priceEntity: BaseEntity<PricePreviewEntity>? ->
            val proDetailBean =
                proEntity?.let { it.getObjectData(DepositProductDetailEntity::class.java) as DepositProductDetailEntity? }

            val pricePreviewBean =
                priceEntity?.let { it.getObjectData(PricePreviewEntity::class.java) as PricePreviewEntity? }

            DepositDetailWrapperBean(proDetailBean, pricePreviewBean)
        }.subscribe(
            DepositDetailSubscriber(
                activity,
                this
            )
        )
    }
}
