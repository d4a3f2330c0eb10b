/*
 * Fetches a page layout by id, from the draft endpoint for DRAFT pages and the layout-detail
 * endpoint otherwise, and hands it to the view. The nested subscriber runs the response's
 * components through ComponentBuilder before calling showPage, and reports failures through
 * showError. Both callbacks go through the nullable view, so nothing is shown once the view is
 * gone.
 */
package com.pellavia.yinji.new_ui.appconfig.page

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.BasePresenter
import com.pellavia.yinji.new_beans.ComponentEntity
import com.pellavia.yinji.new_enum.ConfigPageType
import com.pellavia.yinji.new_ui.appconfig.ComponentBuilder

class ConfigPagePresenter : BasePresenter<ConfigPageView>() {
    public fun loadPageDetail(
        activity: BaseActivity,
        pageId: String,
        configPageType: ConfigPageType
    ) {
        // Only ConfigPageType.DRAFT selects getDraftLayout; every other type uses getLayoutDetail.
        val subscription =
            (if (configPageType == ConfigPageType.DRAFT) RetrofitClient.getInstance().createService(
                ApiService::class.java
            ).getDraftLayout(pageId) else RetrofitClient.getInstance().createService(
                ApiService::class.java
            ).getLayoutDetail(pageId))
                .compose(SuccessCheckTransformer.create())
                .subscribe(PageDetailSubscriber(activity, this))
        activity.addSubscription(subscription)
    }

    class PageDetailSubscriber(
        activity: BaseActivity,
        private val presenter: ConfigPagePresenter
    ) : ApiSubscriber<BaseEntity<ComponentEntity>>(activity, false) {
        override fun onError(e: Throwable?) {
            super.onError(e)
            presenter.view?.showError()
        }
        /**
         * A missing entity or a null componets list counts as an error, so showPage only ever
         * receives prepared components.
         */
        override fun onNext(pageDetail: BaseEntity<ComponentEntity>) {
            val data = pageDetail.getObjectData(ComponentEntity::class.java)
            if (data?.componets != null) {
                data.componets = ComponentBuilder.instance.prepareComponents(data.componets!!)
                presenter.view?.showPage(data)
            } else {
                presenter.view?.showError()
            }
        }
    }
}
