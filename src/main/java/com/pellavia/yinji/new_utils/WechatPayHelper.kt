/*
 * Wraps the WeChat open SDK and the Alipay SDK for four actions: launching a mini program, opening
 * a WeChat customer-service chat, paying with Alipay and paying with WeChat. Each WeChat path
 * builds an IWXAPI, stops with a toast if WeChat is not installed, fills a request object and
 * passes it to sendReq. Only the customer-service path reports back, by returning whether the
 * request was sent. Alipay payment runs on a background thread and delivers its result map through
 * a posted MapEvent rather than a return value.
 */
package com.pellavia.yinji.new_utils

import android.app.Activity
import android.util.Log
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import bean.MapEvent
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.ActualOrderEntity
import com.pellavia.yinji.utils.ToastUtil

object WechatPayHelper {
    private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * Shows the not-installed toast and returns false when WeChat is absent. Only
     * launchMiniProgram uses it; the other WeChat paths repeat the check inline.
     */
    private fun checkWxInstalled(api: IWXAPI): Boolean {
        if (!api.isWXAppInstalled) {
            ToastUtil.showToast("当前用户没有安装微信应用，请先下载安装该程序")
            return false
        }
        return true
    }

    private fun doAlipayPay(activity: BaseActivity, orderInfo: String) {
        val alipay = PayTask(activity)
        // payV2 blocks until the Alipay flow ends, which is why this is only called from the
        // thread started by payWithAlipay. The result map is logged and then posted as a MapEvent.
        val result = alipay.payV2(orderInfo, true)
        Log.e("msp", result.toString())
        MapEvent(result).post()
    }

    /**
     * 直接拉起小程序
     */
    fun launchMiniProgram(activity: Activity, appId: String, path: String) {
        val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID)
        if (!checkWxInstalled(api)) {
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = appId // 小程序gh_原始id
        req.path = path
        req.miniprogramType = 0
        api.sendReq(req)
    }

    fun openCustomerServiceChat(activity: Activity, corpId: String?, url: String?): Boolean {
        // Returning false here, before any toast, lets CustomerServiceHelper.openLink fall
        // straight back to opening the url.
        if (corpId.isNullOrBlank() || url.isNullOrBlank()) return false
        val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true)
        api.registerApp(WX_APP_ID)
        if (!api.isWXAppInstalled) {
            ToastUtil.showToast("当前用户没有安装微信应用，请先下载安装该程序")
            return false
        }
        // 支持客服会话的最低微信 SDK 版本
        if (api.wxAppSupportAPI < 671090490) {
            ToastUtil.showToast("当前微信版本不支持客服会话")
            return false
        }
        val req = WXOpenCustomerServiceChat.Req().apply {
            this.corpId = corpId
            this.url = url
        }
        // The sendReq result is both toasted on failure and returned. The caller therefore falls
        // back only when the SDK refused the request.
        val sent = api.sendReq(req)
        if (!sent) {
            ToastUtil.showToast("微信客服拉起失败")
        }
        return sent
    }

    /**
     * 支付宝支付
     */
    fun payWithAlipay(activity: BaseActivity, orderInfo: String) {
        // The thread is started and not kept, so the caller gets no result here. The outcome only
        // arrives through the MapEvent posted in doAlipayPay.
        Thread { doAlipayPay(activity, orderInfo) }.start()
    }

    /**
     * 微信支付
     */
    fun payWithWechat(activity: BaseActivity, orderInfo: ActualOrderEntity.WechatBean) {
        // 创建IWXAPI实例
        val api = WXAPIFactory.createWXAPI(activity, null) // 先注册
        api.registerApp(WX_APP_ID)

        if (!api.isWXAppInstalled) {
            ToastUtil.showToast("当前用户没有安装微信应用，请先下载安装该程序")
            return
        }

        try {
            // Every payment field except appId is copied from orderInfo.
            val payRequest = PayReq()
            payRequest.appId = WX_APP_ID

            // 获取订单信息，设置支付请求参数
            // 您需要将必要的支付参数传递给支付请求对象（payRequest）

            payRequest.partnerId = orderInfo.partnerId  // 商户号
            payRequest.prepayId = orderInfo.prePayId
            payRequest.packageValue = orderInfo.packageStr
            payRequest.nonceStr = orderInfo.nonceStr //随机字符串
            payRequest.timeStamp = orderInfo.timestamp //时间戳
            payRequest.sign = orderInfo.paySign //签名
            // 执行微信支付请求
            api.sendReq(payRequest)

        } catch (e: Exception) {
            // Any exception while building or sending the request is logged and shown as a toast
            // with its message instead of being thrown.
            Log.e("WxPay", "异常：" + e.message)
            Toast.makeText(activity, "异常：" + e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
