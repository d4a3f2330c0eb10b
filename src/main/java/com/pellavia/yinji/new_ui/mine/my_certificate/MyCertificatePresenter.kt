package com.pellavia.yinji.new_ui.mine.my_certificate

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.RxSchedulers
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.BaseListPresenter
import com.pellavia.yinji.new_beans.CertificateEntity
import com.pellavia.yinji.new_beans.CertificateListBean
import com.pellavia.yinji.new_beans.ShareEntity
import com.pellavia.yinji.new_enum.SCShareType
import com.pellavia.yinji.new_utils.ShareHelper

/**
 * 我的证书
 */
class MyCertificatePresenter : BaseListPresenter<CertificateEntity, MyCertificateView<CertificateEntity>>() {

    /**
     * Refresh resets the page to defaultPageNumber; load more also sends the timestamp and total
     * saved from the first-page response.
     */
    fun requestCertificates(
        baseActivity: BaseActivity,
        queryMap: MutableMap<String, Any>,
        refresh: Boolean
    ) {
        if (refresh) {
            serverPageNumber = defaultPageNumber
        } else {
            queryMap["timestamp"] = serverTimestamp
            queryMap["total"] = serverTotal
        }
        queryMap["page"] = serverPageNumber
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
            entity?.getObjectData(CertificateListBean::class.java).run {
                if (this != null) {
                    val end = this.end
                    // 请求首页时记录时间戳与总数
                    if (presenter.serverPageNumber == presenter.defaultPageNumber) {
                        presenter.serverTimestamp = this.timestamp
                        presenter.serverTotal = this.total
                    }
                    if (!list.isNullOrEmpty()) {
                        // The page advances only when items arrived, so an empty page is requested
                        // again on the next load more.
                        presenter.serverPageNumber = presenter.serverPageNumber + 1
                        if (refresh) {
                            // end selects the ...End callbacks, which tell the view that no
                            // further page follows.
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
                        presenter.handleEmptyData(refresh, end)
                    }
                } else {
                    // 数据异常
                    presenter.handleEmptyData(refresh, false)
                }
            }
        }

    }

    /**
     * 分享证书
     */
    fun shareCertificate(activity: BaseActivity, adapter: MyCertificateAdapter, pos: Int) {
        // A null item shares nothing.
        adapter.getItem(pos).run {
            if (this != null) {
                val shareEntity = ShareEntity()
                shareEntity.certificate = this
                ShareHelper.show(activity, shareEntity, SCShareType.GRADUATION_CERTIFICATE.value)
            }
        }
    }

}
