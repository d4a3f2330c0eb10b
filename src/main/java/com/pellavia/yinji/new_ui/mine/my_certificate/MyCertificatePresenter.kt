/*
 * Fetches pages of the user's certificates over Retrofit and RxJava and routes each result to the
 * view. requestCertificates writes page, timestamp and total into the caller's map.
 * MyCertificateListCallback reads each response back into the presenter's inherited page, cursor
 * and totalCount, so every request depends on the state the previous response left. Non-empty
 * pages go to one of four view methods, chosen by the refresh flag and the response's end flag.
 * Empty or unreadable responses go to updateView instead.
 */
package com.pellavia.yinji.new_ui.mine.my_certificate

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.RxSchedulers
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.ListPresenter
import com.pellavia.yinji.new_beans.CertificateEntity
import com.pellavia.yinji.new_beans.CertificateListBean
import com.pellavia.yinji.new_beans.ShareEntity
import com.pellavia.yinji.new_enum.SCShareType
import com.pellavia.yinji.new_utils.ShareHelper

/**
 * 我的证书
 */
class MyCertificatePresenter : ListPresenter<CertificateEntity, MyCertificateView<CertificateEntity>>() {

    /**
     * Refresh resets the page to startPage; load more also sends the timestamp and total
     * saved from the first-page response.
     */
    fun requestCertificates(
        baseActivity: BaseActivity,
        queryMap: MutableMap<String, Any>,
        refresh: Boolean
    ) {
        if (refresh) {
            // On refresh, the timestamp and total keys keep whatever the last call left in the
            // map.
            page = startPage
        } else {
            queryMap["timestamp"] = cursor
            queryMap["total"] = totalCount
        }
        queryMap["page"] = page
        // Subscribes at once; the callback captures this presenter and this call's refresh flag.
        val disposable = RetrofitClient.getInstance().createService(ApiService::class.java).getCertificateList(queryMap)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(MyCertificateListCallback(baseActivity, this, refresh))
        baseActivity.addSubscription(disposable)
    }

    class MyCertificateListCallback(
        activity: BaseActivity,
        private val presenter: MyCertificatePresenter,
        private val refresh: Boolean
    ) : ApiSubscriber<BaseEntity<CertificateListBean>>(activity, true) {

        override fun onCompleted() {
        }

        override fun onNext(entity: BaseEntity<CertificateListBean>?) {
            super.onNext(entity)
            // A null entity and a null getObjectData result both take the else branch below.
            entity?.getObjectData(CertificateListBean::class.java).run {
                if (this != null) {
                    val end = this.end
                    val list = this.list
                    // 请求首页时记录时间戳与总数
                    if (presenter.page == presenter.startPage) {
                        presenter.cursor = this.timestamp
                        presenter.totalCount = this.total
                    }
                    if (!list.isNullOrEmpty()) {
                        // The page advances only when items arrived, so after an empty response
                        // the next request asks for the same page.
                        presenter.page = presenter.page + 1
                        if (refresh) {
                            if (end) {
                                presenter.getView().onRefreshDataEnd(list)
                            } else {
                                presenter.getView().onRefreshData(list)
                            }
                        } else {
                            if (end) {
                                presenter.getView().onLoadMoreDataEnd(list)
                            } else {
                                presenter.getView().onLoadMoreData(list)
                            }
                        }
                    } else {
                        // With no items, the refresh and end flags go to the inherited updateView
                        // instead of a list callback.
                        presenter.updateView(refresh, end)
                    }
                } else {
                    // 数据异常
                    presenter.updateView(refresh, false)
                }
            }
        }

    }

    /**
     * 分享证书
     */
    fun shareCertificate(activity: BaseActivity, adapter: MyCertificateAdapter, pos: Int) {
        // BaseQuickAdapter.getItem returns null for a position outside the data; in that case
        // nothing is shared.
        adapter.getItem(pos).run {
            if (this != null) {
                val shareEntity = ShareEntity()
                shareEntity.certificate = this
                ShareHelper.show(activity, shareEntity, SCShareType.GRADUATION_CERTIFICATE.value)
            }
        }
    }

}
