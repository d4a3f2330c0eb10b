/*
 * Hosts a web page inside a WebHolder bridge and turns the page's requests into native order,
 * payment and share actions. initView reads the intent extras and builds a LaunchManagerService
 * proxy. initAfterPresenter then wires the proxy and the callbacks into the bridge, and either
 * routes a "wyinside" link through WebLinkRouter, loads a URL that UrlSafetyChecker accepts, or
 * closes. An order from the page goes through the presenter (credits or actual order), then a
 * permission check, then a third-party pay call. The outcome comes back as EventBus events and is
 * turned into a javascript call on webOrder.callback, while share data and commonEntity set by the
 * page drive the toolbar subtitle actions.
 */
package com.pellavia.yinji.new_ui.web

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import bean.MapEvent
import bean.NoDataEvent

import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.R
import com.pellavia.yinji.dialog.PermissionDialog
import com.pellavia.yinji.dialog.ShareDialog
import com.pellavia.yinji.global.moudle.MessageEvent
import com.pellavia.yinji.home.activity.SelectCreditActivity
import com.pellavia.yinji.home.moudle.ActualOrderEntity
import com.pellavia.yinji.home.moudle.CommenEntity
import com.pellavia.yinji.home.moudle.CreditEntity
import com.pellavia.yinji.home.moudle.PayResult
import com.pellavia.yinji.home.moudle.WebOrderEntity
import com.pellavia.yinji.home.moudle.WebShareEntity
import com.pellavia.yinji.home.utils.CookieUtils
import com.pellavia.yinji.home.utils.XhsShareHelper
import com.pellavia.yinji.new_base.activity.MvpActivity
import com.pellavia.yinji.new_beans.Draft
import com.pellavia.yinji.new_beans.ExaminationPaper
import com.pellavia.yinji.new_beans.Publish
import com.pellavia.yinji.new_enum.PayType
import com.pellavia.yinji.new_enum.ThirdPayType
import com.pellavia.yinji.new_enum.ThirdShareType
import com.pellavia.yinji.new_enum.WebReFreshType
import com.pellavia.yinji.new_ui.order.order.pop.PaySelectPopWindow
import com.pellavia.yinji.new_utils.WechatPayHelper
import com.pellavia.yinji.utils.ToastUtil

import java.lang.reflect.Proxy

import kotlin.properties.Delegates

import launcher.LaunchManagerHandler
import launcher.LaunchManagerService
import web.WebLauncher

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.deeplink.UrlSafetyChecker

import share.ShareImage
import share.SocialPlatform

/**
 * WEB容器
 */
class WebActivity:MvpActivity<WebOrderPresenter>(),WebOrderView,LaunchManagerService, View.OnClickListener {
    /**
     * Raw link from the intent. It is either a "wyinside" link routed natively or a web URL that
     * is loaded, and refreshPage reads it again to decide whether a reload applies.
     */
    private var url: String? = null
    private var courseId: String? = null
    /**
     * Stays -1 when the extra is absent. onDestroy compares it with MINE_FRAGMENT and
     * HOME_FRAGMENT to pick which screen to refresh.
     */
    private var webType: Int = -1
    /**
     * notNull throws if read before assignment; initView always assigns it, with false when the
     * extra is missing.
     */
    private var jointGroup by Delegates.notNull<Boolean>()
    /**
     * Null until initAfterPresenter builds it, so every use goes through a null check or a safe
     * call.
     */
    private var bridge: WebHolder? = null
    /**
     * Set in onPause to hold transient audio focus, and cleared again in onResume and onDestroy.
     */
    private var audioManager: AudioManager? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    private var paySelectPopWindow: PaySelectPopWindow? = null
    /**
     * Last order sent by the page. Its callback names the javascript function that receives
     * payment results, both here and in handlerAliPay.
     */
    private var webOrder: WebOrderEntity? = null
    /**
     * Set by onCommonAction and onCommonEvent. Its callback receives "web_callback" messages, and
     * its isHasActiveBtn and url decide what a subtitle tap opens.
     */
    private var commonEntity: CommenEntity? = null
    /**
     * Payment payload read by launchThirdPay, possibly later from onRequestPermissionsResult.
     */
    private var actualOrder: ActualOrderEntity? = null
    /**
     * Image stored together with webShare so a later subtitle tap can share it.
     */
    private var shareTarget: ShareImage? = null

    private var webShare: WebShareEntity? = null
    /**
     * Channel chosen in the pay picker. While it is NONE, launchThirdPay does nothing.
     */
    private var payType: ThirdPayType = ThirdPayType.NONE
    /**
     * Built in initView and handed to the bridge in initAfterPresenter; the bridge receives
     * whatever value it holds at that moment.
     */
    private var proxyListener: LaunchManagerService? = null
    private var webListener: WebHolder.ResultExecuteCallback? = null
    private var confirmOrderPage = false   //确认订单页面：网页无法后退时直接关闭
    /**
     * The same instance returned by createPresenter, so onOrder can call loadCredits without
     * casting presenter.
     */
    private var webOrderPresenter: WebOrderPresenter? = null

    companion object {
        /**
         * Passes the url, type, group-popup flag and course id as extras. A true toPopGroup flag
         * makes initView show the group popup once the layout is ready.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            url: String,
            type: Int,
            toGroupPop: Boolean,
            courseId: String
        ) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("jointGroup", toGroupPop)
            intent.putExtra("courseId", courseId)
            activity.startActivity(intent)
        }

        @JvmStatic @JvmOverloads
        fun startPage(
            activity: Activity,
            url: String,
            type: Int,
            toGroupPop: Boolean,
            courseId: String,
            callback: String? = null
        ) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("jointGroup", toGroupPop)
            intent.putExtra("courseId", courseId)
            activity.startActivity(intent)
        }

        /**
         * Puts only the url and the COMMON type, so the activity reads jointGroup as false and
         * courseId as null.
         */
        @JvmStatic
        fun startCommon(activity: Activity, url: String) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("type", WebReFreshType.COMMON.type)
            activity.startActivity(intent)
        }

        /**
         * Same extras as startCommon, but launched from any Context rather than an Activity.
         */
        @JvmStatic
        fun startUrlFromContext(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("type", WebReFreshType.COMMON.type)
            context.startActivity(intent)
        }
    }

    private fun findRootLayout(): RelativeLayout {
        return findViewById(R.id.rl_root)
    }

    private fun findWebContainer(): WebContainer {
        return findViewById(R.id.web_activity_wc)
    }

    /**
     * The popup is created once and reused. The listener is replaced on every call, so a selection
     * always pays the order passed most recently.
     */
    private fun showPaySelector(orderEntity: WebOrderEntity) {
        if (paySelectPopWindow == null) {
            paySelectPopWindow = PaySelectPopWindow(this)
        }
        paySelectPopWindow?.setPayTypeListener(object : PaySelectPopWindow.OnPayTypeSelectListener {
            override fun onPayTypeSelected(payType: PayType) {
                paySelectPopWindow?.dismiss()

                // Request body for loadActualOrder; paymentType is added only for the two
                // supported choices below.
                val params = HashMap<String, Any?>()
                params["orderId"] = orderEntity.orderId
                params["paymentClient"] = "APP"

                // Only WECHAT and ALI send a request, and any other PayType just closes the popup.
                // The ThirdPayType passed along comes back in onActualOrderLoaded and decides
                // which payload launchThirdPay uses.
                when (payType) {
                    PayType.WECHAT -> {
                        params["paymentType"] = "WECHAT"
                        (presenter as WebOrderPresenter)
                            .loadActualOrder(this@WebActivity, params, ThirdPayType.WECHAT)
                    }
                    PayType.ALI -> {
                        params["paymentType"] = "ALI"
                        (presenter as WebOrderPresenter)
                            .loadActualOrder(this@WebActivity, params, ThirdPayType.ALI)
                    }
                    else -> {}
                }
            }

            override fun cancel() {
                paySelectPopWindow?.dismiss()
            }
        })
        paySelectPopWindow?.showPopupWindow()
    }

    /**
     * Gives the bridge and WebLinkRouter a non-null ConfigCallback that ignores publish, exam
     * paper and draft selections.
     */
    private fun createNoOpCallback(): WebHolder.ConfigCallback = object : WebHolder.ConfigCallback {
        override fun onPublishSelected(publish: Publish) {}
        override fun onExaminationPaperSelected(examPaper: ExaminationPaper) {}
        override fun onDraftSelected(draft: Draft) {}
    }

    /**
     * Every call builds a new object, but all instances read and write the same activity fields,
     * so they behave the same.
     */
    private fun createWebListener(): WebHolder.ResultExecuteCallback {
        return object : WebHolder.ResultExecuteCallback {
            /**
             * The order is stored first so that payment results can reach its callback later.
             * Credit-capable orders go through loadCredits to onCreditResult, and the rest go
             * straight to the pay picker.
             */
            override fun onOrder(orderEntity: WebOrderEntity) {
                webOrder = orderEntity
                if (orderEntity.isCouldUseCreditPay) webOrderPresenter?.loadCredits(this@WebActivity, orderEntity.orderId)
                else showPaySelector(orderEntity)
            }

            /**
             * String templates turn a null title or content into the text "null" instead of
             * failing.
             */
            override fun onShare(shareEntity: WebShareEntity) {
                XhsShareHelper.notifyShareUnavailable(
                    this@WebActivity,
                    "${shareEntity.title}",
                    "${shareEntity.content}",
                    listOf(shareEntity.imgUrl)
                )
            }

            /**
             * Restyles the toolbar and rebinds the back button to step back through web history
             * before leaving the page. It also stores the entity so subtitle taps can use its url.
             */
            override fun onCommonAction(commenEntity: CommenEntity) {
                applyDarkStyle("#2E2E30")

                getBackButton().setOnClickListener {
                    val wb = bridge
                    // With no bridge, or no history left to go back to, the button behaves like
                    // the system back action.
                    if (wb != null) {
                        if (wb.canGoBack()) {
                            wb.goBack()
                        } else {
                            this@WebActivity.onBackPressed()
                        }
                    } else {
                        this@WebActivity.onBackPressed()
                    }
                }
                setCloseIcon(R.mipmap.icon_close)

                commonEntity = commenEntity
                // The subtitle text is only shown when the page reports an active button;
                // onSubtitleClick applies the same isHasActiveBtn check before opening the
                // entity's url.
                if (commenEntity.isHasActiveBtn) {
                    setSubtitleTextWithColor(
                        "开通记录",
                        resources.getColor(R.color.white)
                    )
                }
            }

            override fun onClose() {
                getSubtitleImage().setVisibility(View.GONE)
            }

            /**
             * Only stores the entity, so later "web_callback" events target its callback.
             */
            override fun onCommonEvent(commenEntity: CommenEntity) {
                commonEntity = commenEntity
            }

            /**
             * Differs from onCommonActionWithData only in the key string passed to the presenter.
             */
            override fun onCommonResult(map: HashMap<String, Any?>, commenEntity: CommenEntity) {
                presenter?.reportUnavailableType(this@WebActivity, map, commenEntity, "go_examination_guider")
            }

            override fun onCommonActionWithData(map: HashMap<String, Any?>, commenEntity: CommenEntity) {
                presenter?.reportUnavailableType(this@WebActivity, map, commenEntity, "go_examination_result")
            }

            override fun onCopyText(url: String) {
                bridge?.loadUrl(url)
            }

            /**
             * Same payload as onShareToFriends except the target: WECHAT here, WECHAT_MOMENTS
             * there.
             */
            override fun onShareToChannel(shareImage: ShareImage?, shareEntity: WebShareEntity) {
                XhsShareHelper.shareLink(
                    this@WebActivity,
                    "${shareEntity.desc}",
                    shareImage,
                    SocialPlatform.WECHAT
                )
            }

            /**
             * Shares nothing yet. It stores the data and shows a share icon, and tapping it opens
             * showShareDialog through onSubtitleClick or onClick.
             */
            override fun onShareToTimeline(shareImage: ShareImage?, shareEntity: WebShareEntity) {
                webShare = shareEntity
                shareTarget = shareImage
                setSubtitleImageIcon(R.mipmap.icon_share)
            }

            override fun onShareWithChannel(shareImage: ShareImage?, shareEntity: WebShareEntity) {
                // Storing webShare as well lets later subtitle taps reopen the dialog. shareTarget
                // is not updated here, so it keeps any earlier image.
                webShare = shareEntity
                showShareDialog(shareImage, shareEntity)
            }

            override fun onShareToFriends(shareImage: ShareImage?, shareEntity: WebShareEntity) {
                XhsShareHelper.shareLink(
                    this@WebActivity,
                    "${shareEntity.desc}",
                    shareImage,
                    SocialPlatform.WECHAT_MOMENTS
                )
            }
        }
    }

    /**
     * WEIBO gets the link and wbDesc joined into one text, while other platforms get link, title
     * and desc as separate values. A null platform does nothing.
     */
    private fun showShareDialog(shareImage: ShareImage?, entity: WebShareEntity) {
        ShareDialog(this, object : ShareDialog.ShareListener {
            override fun onSocialPlatformSelected(platform: SocialPlatform?) {
                platform ?: return
                if (platform == SocialPlatform.WEIBO) {
                    XhsShareHelper.shareLink(
                        this@WebActivity,
                        "${entity.link} ${entity.wbDesc}",
                        shareImage,
                        platform
                    )
                } else {
                    XhsShareHelper.shareWithImage(
                        this@WebActivity,
                        "${entity.link}",
                        "${entity.title}",
                        "${entity.desc}",
                        shareImage,
                        platform
                    )
                }
            }

            override fun onShareTypeSelected(shareType: ThirdShareType) {
                // Only COPY acts, putting the link on the clipboard; other share types are
                // ignored.
                if (shareType == ThirdShareType.COPY) {
                    val clipboardManager =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.text = entity.link.toString()
                }
            }
        }).show()
    }

    /**
     * Sends the payload that matches payType to WechatPayHelper. A missing payload, or payType
     * NONE, starts no payment.
     */
    private fun launchThirdPay() {
        if (payType == ThirdPayType.WECHAT) {
            actualOrder?.wechat?.let {
                WechatPayHelper.payWithWechat(this, it)
            }
        } else if (payType == ThirdPayType.ALI) {
            actualOrder?.ali?.let {
                WechatPayHelper.payWithAlipay(this, it)
            }
        }
    }

    /**
     * Opens SelectCreditActivity with type 10, the current order id and the credit data.
     */
    override fun onCreditResult(creditEntity: CreditEntity) {
        val bundle = Bundle()
        bundle.putInt("type", 10)
        bundle.putString("orderId", webOrder?.orderId)
        bundle.putSerializable("data", creditEntity)
        startActivityWithBundle(SelectCreditActivity::class.java, bundle)
    }

    override fun onActualOrderLoaded(actualOrderEntity: ActualOrderEntity, payType: ThirdPayType) {
        // Both fields must be set before checkPermissionsAndPay, because payment may resume later
        // in onRequestPermissionsResult, which only reads these fields.
        this.payType = payType
        actualOrder = actualOrderEntity
        checkPermissionsAndPay()
    }

    override fun onCommenEntityResult(mocksUnlockEntity: Any, commenEntity: CommenEntity) {
        ToastUtil.showToast("模考功能已下线")
    }

    override fun createPresenter(): WebOrderPresenter? {
        webOrderPresenter = WebOrderPresenter()
        return webOrderPresenter
    }

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own permission request.
     */
    val permissionRequestCode = 1001

    /**
     * Pays at once when AppConstants.needPermissionCheck is false. Otherwise both phone-state and
     * write-storage must already be granted, and if either is missing a request is made and
     * payment continues in onRequestPermissionsResult.
     */
    fun checkPermissionsAndPay() {
        if (AppConstants.needPermissionCheck) {
            val phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
            val storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (phonePermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
                launchThirdPay()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionRequestCode
                )
            }
        } else {
            launchThirdPay()
        }
    }

    override fun initAfterPresenter() {
        // Registers the title, result, launch and config callbacks on the bridge before any URL is
        // loaded.
        bridge = WebHolder.createHolder(this, findWebContainer())
            .setPageTitleCallback(object : WebHolder.PageTitleCallback {
                override fun onTitleReceived(title: String) {
                    // Titles containing "http" are skipped so URL-like titles never replace the
                    // toolbar text. confirmOrderPage is recomputed for every title that passes.
                    if (title.contains("http")) return
                    setTitleText(title)
                    confirmOrderPage = (title == "确认订单")
                }
            })
            .setResultExecuteCallback(createWebListener())
            .setLaunchManagerService(proxyListener)
            .setConfigCallback(createNoOpCallback())

        // Copied to a local val so the null check smart-casts for the calls below.
        val requestUrl = url
        // "wyinside" links are never loaded as pages; they are parsed and handed to WebLinkRouter.
        // If getBridgeType returns null, nothing happens.
        if (requestUrl != null && requestUrl.startsWith("wyinside")) {
            val uri = Uri.parse(requestUrl)
            val type = WebLinkRouter.getBridgeType(uri)
            if (type != null) {
                WebLinkRouter.handleWebOrder(
                    type,
                    uri,
                    createWebListener(),
                    createNoOpCallback(),
                    this
                )
            }
        } else if (UrlSafetyChecker.isTrustedHttpsUrl(requestUrl, false)) {
            // The cookie is updated before loadUrl, so the first request for the page already sees
            // it.
            CookieUtils.replaceWebToken(requestUrl)
            bridge?.loadUrl(requestUrl)
        } else {
            // Any link the checker rejects shows a toast and closes the activity.
            ToastUtil.showToast("链接不安全")
            finish()
        }
    }

    override fun initAfterBind() {
        // Initial title only; onTitleReceived replaces it when the page reports its own title.
        setTitleText("示例应用")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    /**
     * Turns payment and reload events into javascript calls: payStatus 1 means success and 2 means
     * error, and payType is 1 for the Wx keys and 2 for the Ali keys. For example, "WxPayOk" with
     * callback "onPay" loads javascript:onPay('{"code":0,...,"data":{"payStatus":1,"payType":1}}')
     * after 200 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: MessageEvent) {
        when (event.key) {
            "WxPayOk" -> {
                Handler().postDelayed({
                    ToastUtil.showToast("支付成功")
                    val script = "javascript:${webOrder?.callback}('{\"code\":0,\"msg\":\"支付成功\",\"data\":{\"payStatus\":1,\"payType\":1}}')"
                    bridge?.loadUrl(script)
                }, 200)
            }
            "WxPayError", "AliPayError" -> {
                ToastUtil.showToast("支付异常")
                // "WxPayError" maps to 1 and "AliPayError" to 2, matching the payType codes used
                // on the success paths.
                val payTypeCode = if (event.key == "WxPayError") 1 else 2
                val script = "javascript:${webOrder?.callback}('{\"code\":0,\"msg\":\"支付异常\",\"data\":{\"payStatus\":2,\"payType\":$payTypeCode}}')"
                bridge?.loadUrl(script)
            }
            "reload" -> {
                bridge?.reload()
            }
            "AliPayOk" -> {
                Handler().postDelayed({
                    ToastUtil.showToast("支付成功")
                    val script = "javascript:${webOrder?.callback}('{\"code\":0,\"msg\":\"支付成功\",\"data\":{\"payStatus\":1,\"payType\":2}}')"
                    bridge?.loadUrl(script)
                }, 200)
            }
            "web_callback" -> {
                // event.message is put inside single quotes as the only argument of commonEntity's
                // callback.
                val message = event.message
                val script = "javascript:${commonEntity?.callback}('$message')"
                bridge?.loadUrl(script)
            }
            else -> {}
        }
    }

    /**
     * Wraps the event map in PayResult. A resultStatus equal to "9000" takes the delayed success
     * path, and any other value, including null, reports an error with payType 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlerAliPay(handlerAliPayEvent: MapEvent) {
        val result = PayResult(handlerAliPayEvent.map)
        if (TextUtils.equals(result.resultStatus, "9000")) {
            Handler().postDelayed({
                ToastUtil.showToast("支付成功")
                val script = "javascript:${webOrder?.callback}('{\"code\":0,\"msg\":\"支付成功\",\"data\":{\"payStatus\":1,\"payType\":2}}')"
                bridge?.loadUrl(script)
            }, 200)
        } else {
            ToastUtil.showToast("支付异常")
            val script = "javascript:${webOrder?.callback}('{\"code\":0,\"msg\":\"支付异常\",\"data\":{\"payStatus\":2,\"payType\":2}}')"
            bridge?.loadUrl(script)
        }
    }

    /**
     * Registers with EventBus here, and onDestroy unregisters. The intent extras are read before
     * anything uses them.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        url = intent.getStringExtra("url")
        webType = intent.getIntExtra("type", -1)
        jointGroup = intent.getBooleanExtra("jointGroup", false)
        courseId = intent.getStringExtra("courseId")
        webListener = createWebListener()
        // Every call made on the LaunchManagerService interface is forwarded to
        // LaunchManagerHandler, which receives this activity twice as its arguments.
        proxyListener = Proxy.newProxyInstance(
            classLoader,
            arrayOf<Class<*>>(LaunchManagerService::class.java),
            LaunchManagerHandler(this, this)
        ) as LaunchManagerService
        if (jointGroup) {
            // Posting to the root layout defers showGroupPopByKey until the view hierarchy has
            // been attached.
            findRootLayout().post {
                showGroupPopByKey(courseId)
            }
        }
    }

    /**
     * The two checks are independent: if webShare has a link and commonEntity has an active
     * button, the dialog opens and the url is launched as well.
     */
    override fun onSubtitleClick() {
        super.onSubtitleClick()
        webShare?.let {
            if (!TextUtils.isEmpty(it.link)) {
                showShareDialog(shareTarget, it)
            }
        }
        commonEntity?.let {
            if (it.isHasActiveBtn && !TextUtils.isEmpty(it.url)) {
                val bundle = Bundle()
                bundle.putString("url", it.url)
                WebLauncher.launch(
                    false,
                    bundle,
                    this,
                    it.url,
                    WebReFreshType.NONE.type,
                    false,
                    "",
                    null
                )
            }
        }
    }

    /**
     * Navigation and close simulate a back key press, so onKeyDown's confirm-order and web-history
     * rules apply. Both subtitle views repeat onSubtitleClick.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_navigation,
            R.id.toolbarClose -> {
                onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            }
            R.id.toolbar_subtitle_text,
            R.id.toolbar_subtitle_image -> {
                webShare?.let {
                    if (!TextUtils.isEmpty(it.link)) {
                        showShareDialog(shareTarget, it)
                    }
                }
                commonEntity?.let {
                    if (it.isHasActiveBtn && !TextUtils.isEmpty(it.url)) {
                        val bundle = Bundle()
                        bundle.putString("url", it.url)
                        WebLauncher.launch(
                            false,
                            bundle,
                            this,
                            it.url,
                            WebReFreshType.NONE.type,
                            false,
                            "",
                            null
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Releases the bridge and any held audio focus. It posts a "refresh" event only for the
     * MINE_FRAGMENT or HOME_FRAGMENT types, then unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        bridge?.onDestroy()
        audioManager?.abandonAudioFocus(focusListener)
        audioManager = null
        if (webType == WebReFreshType.MINE_FRAGMENT.type) {
            EventBus.getDefault().post(MessageEvent("refresh", "mine"))
        } else if (webType == WebReFreshType.HOME_FRAGMENT.type) {
            EventBus.getDefault().post(MessageEvent("refresh", "home"))
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * On the confirm-order page, the key is always consumed: the bridge gets the first chance to
     * handle it, and the activity finishes if the bridge declines. Elsewhere the bridge goes
     * first, then back falls through to onBackPressed, and any other key goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (confirmOrderPage) {
            if (bridge != null) {
                if (!bridge?.handleKeyEvent(keyCode, event)!!) {
                    finish()
                }
            } else {
                finish()
            }
            return true
        }
        if (bridge != null && bridge?.handleKeyEvent(keyCode, event)!!) {
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        bridge?.onPause()
        // Requests transient music focus with an empty listener while paused; onResume or
        // onDestroy gives it back.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        focusListener = AudioManager.OnAudioFocusChangeListener { }
        audioManager?.requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            //存储权限未授予时弹窗，否则继续支付
            var denied = true
            for (i in grantResults.indices) {
                val permission = permissions[i]
                if (permission == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    denied = (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                } else if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    denied = (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                }
            }
            if (denied) {
                // Each call in the chain is a safe call, so a null from obtain or a builder step
                // shows nothing.
                PermissionDialog.obtain(this)
                    ?.withNoType(PermissionDialog.typeKeep)
                    ?.withShowSave(denied)
                    ?.show()
            } else {
                launchThirdPay()
            }
        }
    }

    /**
     * On return, for example from system settings, an open permission dialog closes once both
     * permissions are granted. Payment is not restarted here.
     */
    override fun onRestart() {
        super.onRestart()
        val phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
        val storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (phonePermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.dismissCurrent()
        }
    }

    /**
     * Releases the transient focus taken in onPause. abandonAudioFocus runs before audioManager is
     * cleared, otherwise the release would not run.
     */
    override fun onResume() {
        super.onResume()
        bridge?.onResume()
        audioManager?.abandonAudioFocus(focusListener)
        audioManager = null
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Reloads web pages after refreshing the token cookie, and ignores "wyinside" links. reload()
     * requests the bridge's current page again, which may differ from url.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: NoDataEvent) {
        val requestUrl = url
        if (requestUrl != null && !requestUrl.startsWith("wyinside")) {
            CookieUtils.replaceWebToken(requestUrl)
            bridge?.reload()
        }
    }
}
