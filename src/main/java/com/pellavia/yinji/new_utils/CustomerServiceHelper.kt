/*
 * Fetches the WeChat assistant customer-service link from the backend and opens it, first as a
 * WeChat customer-service chat and otherwise as a plain URL in any app that handles ACTION_VIEW.
 * fetchAndOpen filters the response through SuccessCheckTransformer and passes a usable link to
 * openLink. openLink asks WechatPayHelper.openCustomerServiceChat first and calls openUrl only
 * when that returns false. A missing link, a network error or no app to open the URL each end in a
 * toast.
 */
package com.pellavia.yinji.new_utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_beans.CustomerServiceWechatAssistantLink
import com.pellavia.yinji.utils.ToastUtil

import kotlin.jvm.JvmStatic

object CustomerServiceHelper {
    @JvmStatic
    fun fetchAndOpen(activity: BaseActivity) {
        // The request is registered with the activity through addSubscription. onNext only sees
        // responses that passed SuccessCheckTransformer.
        activity.addSubscription(
            RetrofitClient.getInstance().createService(ApiService::class.java).getWechatAssistantLink()
                .compose(SuccessCheckTransformer.create())
                .subscribe(object :
                    ApiSubscriber<BaseEntity<CustomerServiceWechatAssistantLink>>(
                        activity,
                        true,
                    ) {
                    override fun onError(e: Throwable?) {
                        // super.onError runs first, then the fetch-failure toast is shown in
                        // addition to whatever the base class does.
                        super.onError(e)
                        showFetchError()
                    }

                    override fun onNext(entity: BaseEntity<CustomerServiceWechatAssistantLink>?) {
                        super.onNext(entity)
                        val linkEntity = entity?.getObjectData(CustomerServiceWechatAssistantLink::class.java)
                        // A null entity, missing data, or a null or blank url all count as
                        // failure. corpId is not checked here, because openLink can still fall
                        // back to the url alone.
                        if (linkEntity == null || linkEntity.url.isNullOrBlank()) {
                            showFetchError()
                            return
                        }
                        openLink(activity, linkEntity)
                    }
                })
        )
    }

    @JvmStatic
    fun openLink(activity: BaseActivity, entity: CustomerServiceWechatAssistantLink) {
        // openCustomerServiceChat returns false for a blank corpId or url, a missing or too-old
        // WeChat, or a failed sendReq. In each case the same url is opened instead, so the user
        // may see WeChat's toast and then the browser.
        if (!WechatPayHelper.openCustomerServiceChat(activity, entity.corpId, entity.url)) {
            openUrl(activity, entity.url)
        }
    }

    private fun openUrl(activity: BaseActivity, url: String?) {
        // openLink is public and does not check url itself, so a blank url from a direct caller is
        // caught here.
        if (url.isNullOrBlank()) {
            showFetchError()
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToast("未找到可打开客服链接的应用")
        }
    }

    private fun showFetchError() {
        ToastUtil.showToast("客服链接获取失败")
    }
}
