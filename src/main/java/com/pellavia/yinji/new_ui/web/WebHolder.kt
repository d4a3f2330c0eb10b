/*
 * Embeds an AgentWeb browser in a WebContainer for a BaseActivity and gives the host access to the
 * WebView, navigation, lifecycle and a set of listener interfaces. The init block builds AgentWeb
 * with a WebView inflated from a layout and with the two inner clients, then tunes the settings,
 * extends the user agent and registers WebJsBridge under the name "android". PageWebViewClient and
 * ChromeClient turn WebView events into calls on whichever callbacks were set through the chained
 * setters; events that arrive while a callback is null are dropped. URLs given to loadUrl, clicked
 * links and popup windows are checked with UrlSafetyChecker before they load, and onPageStarted
 * checks every starting page again. Links with the wyinside scheme and the bridge2.native
 * authority are not loaded; they go to WebLinkRouter.handleWebOrder together with
 * resultExecuteCallback and configCallback.
 */
package com.pellavia.yinji.new_ui.web

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.JsAccessEntrace
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.CommenEntity
import com.pellavia.yinji.home.moudle.WebOrderEntity
import com.pellavia.yinji.home.moudle.WebShareEntity
import com.pellavia.yinji.home.utils.CookieUtils
import com.pellavia.yinji.new_beans.Draft
import com.pellavia.yinji.new_beans.ExaminationPaper
import com.pellavia.yinji.new_beans.Publish
import com.pellavia.yinji.utils.AppVersion
import com.pellavia.yinji.utils.ToastUtil
import web.bridge.WebJsBridge
import launcher.LaunchManagerService
import share.ShareImage
import app.deeplink.UrlSafetyChecker
import app.deeplink.WebViewHelper

/**
 * WebHolder - AgentWeb 的统一管理类
 * 提供底层 WebView 访问和统一的封装接口
 */
class WebHolder private constructor(
    var activity: BaseActivity,
    container: WebContainer
) {
    // ==================== AgentWeb 实例 ====================
    private val agentWeb: AgentWeb

    // 底层 WebView 只读访问
    val webView: WebView
        get() = agentWeb.webCreator.webView

    /**
     * 获取 JS 访问入口
     */
    val jsAccessEntrace: JsAccessEntrace
        get() = agentWeb.jsAccessEntrace

    /**
     * 获取网页标题
     */
    val pageTitle: String
        get() = webView.title ?: ""

    /**
     * 获取当前URL
     */
    val currentUrl: String
        get() = webView.url ?: ""

    // ==================== 回调接口定义 ====================

    /**
     * 页面标题回调接口
     */
    interface PageTitleCallback {
        /**
         * 接收到标题
         * @param title 页面标题
         */
        fun onTitleReceived(title: String)
    }

    /**
     * 页面加载回调接口
     */
    interface PageLoadCallback {
        /**
         * 页面开始加载
         */
        fun onPageStart()

        /**
         * 页面加载完成
         */
        fun onPageFinish()

        /**
         * 页面加载错误
         * @param errorMsg 错误信息
         * @param errorCode 错误码
         */
        fun onPageError(errorMsg: String?, errorCode: Int)
    }

    /**
     * 页面进度回调接口
     */
    interface PageProgressCallback {
        /**
         * 加载开始
         */
        fun onProgressStart()

        /**
         * 进度更新
         * @param progress 进度百分比 (0-100)
         */
        fun onProgressUpdate(progress: Int)

        /**
         * 加载完成
         */
        fun onProgressComplete()
    }

    /**
     * 历史更新回调接口
     */
    interface HistoryUpdateCallback {
        /**
         * 历史记录更新
         * @param isReload 是否是重载
         */
        fun onHistoryUpdated(isReload: Boolean)
    }

    /**
     * Host-side receiver that handleBridgeUri passes to WebLinkRouter.handleWebOrder; this class
     * never calls these methods itself, so which one fires for a bridge link is decided by the
     * router.
     */
    interface ResultExecuteCallback {
        fun onShareToChannel(channel: ShareImage?, entity: WebShareEntity)
        fun onShareToTimeline(channel: ShareImage?, entity: WebShareEntity)
        fun onShareToFriends(channel: ShareImage?, entity: WebShareEntity)
        fun onShareWithChannel(channel: ShareImage?, entity: WebShareEntity)
        fun onShare(entity: WebShareEntity)
        fun onCommonEvent(entity: CommenEntity)
        fun onCommonResult(data: HashMap<String, Any?>, entity: CommenEntity)
        fun onCommonActionWithData(data: HashMap<String, Any?>, entity: CommenEntity)
        fun onCommonAction(entity: CommenEntity)
        fun onCopyText(text: String)
        fun onOrder(entity: WebOrderEntity)
        fun onClose()
    }

    /**
     * 配置相关回调接口
     */
    interface ConfigCallback {
        /**
         * 选择试卷
         * @param paper 试卷对象
         */
        fun onExaminationPaperSelected(paper: ExaminationPaper)

        /**
         * 选择草稿
         * @param draft 草稿对象
         */
        fun onDraftSelected(draft: Draft)

        /**
         * 选择发布内容
         * @param publish 发布内容对象
         */
        fun onPublishSelected(publish: Publish)
    }

    // ==================== 成员变量 ====================

    private var pageTitleCallback: PageTitleCallback? = null
    /**
     * Gets onPageStart only after onPageStarted's URL check passes, and gets onPageError only for
     * main-frame errors.
     */
    private var pageLoadCallback: PageLoadCallback? = null
    private var pageProgressCallback: PageProgressCallback? = null
    private var historyUpdateCallback: HistoryUpdateCallback? = null
    private var resultExecuteCallback: ResultExecuteCallback? = null
    private var launchManagerService: LaunchManagerService? = null
    /**
     * Passed with resultExecuteCallback to WebLinkRouter on each bridge link, so the value in
     * place when the link arrives is the one used.
     */
    private var configCallback: ConfigCallback? = null
    /**
     * Pairs onProgressStart with onProgressComplete across progress events: set by the first value
     * below 95, cleared by the first value of 95 or more.
     */
    private var progressStarted = false
    private val tag = "WebHolder"

    // ==================== 初始化 ====================

    init {
        // 先创建 AgentWeb 实例
        agentWeb = AgentWeb.with(activity)
            .setAgentWebParent(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(activity.resources.getColor(R.color.orange), 2)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setMainFrameErrorView(R.layout.layout_agent_web_error, R.id.iv_404)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            // 设置 WebChromeClient 处理进度和弹窗
            .setWebChromeClient(ChromeClient())
            // 设置 WebViewClient 处理加载事件
            .setWebViewClient(PageWebViewClient())
            .setWebView(inflateWebView(activity))
            .createAgentWeb()
            .ready()
            .go(null)

        // 获取底层 WebView 并进行配置
        webView.overScrollMode = WebView.OVER_SCROLL_NEVER
        // WebView calls WebChromeClient.onCreateWindow only while multiple windows are supported,
        // so ChromeClient's popup handling depends on this line.
        webView.settings.setSupportMultipleWindows(true)

        // 启用 DOM Storage 和 Database
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true

        // 设置缓存模式
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT

        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = false
        webView.settings.setAllowFileAccessFromFileURLs(false)
        webView.settings.setAllowUniversalAccessFromFileURLs(false)

        webView.settings.setSupportZoom(false)
        webView.settings.setBuiltInZoomControls(true)
        // WebJsBridge, registered at the end of init, can only be reached by page script while
        // JavaScript is enabled.
        webView.settings.javaScriptEnabled = true
        // Fixed at 100 percent, so page text keeps its CSS size whatever the system font scale is.
        webView.settings.textZoom = 100

        // 禁止自动打开窗口，改为通过 WebChromeClient 回调管理新窗口创建
        webView.settings.setJavaScriptCanOpenWindowsAutomatically(false)

        // 显式设置自动加载图片
        webView.settings.loadsImagesAutomatically = true

        // Honors the page's viewport meta tag, and with overview mode the page starts zoomed out
        // to fit its content width.
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // Called once with no URL before any page loads; the same helper runs again with each
        // concrete URL in loadUrl, handleUri, onPageStarted and the popup client.
        WebViewHelper.prepareForUrl(webView, null, false)

        // 设置 User-Agent
        val userAgent = webView.settings.userAgentString
        // Keeps the WebView's default agent string and appends the SCANDROID token and the app
        // version name, so pages and servers can tell requests come from this app.
        webView.settings.userAgentString = "$userAgent SCANDROID app_version_no/${AppVersion.getVersionName()}"

        // This call is static and applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // 添加 Android 接口到 JS 注入持有者
        agentWeb.jsInterfaceHolder.addJavaObject("android", WebJsBridge(agentWeb, activity))
    }

    // ==================== 公共 API - 回调设置 ====================

    /**
     * 设置页面标题回调
     * @param callback 标题回调接口，接收到标题时通知
     * @return this，支持链式调用
     */
    fun setPageTitleCallback(callback: PageTitleCallback?): WebHolder {
        // Each setter replaces the earlier listener and returns this for chaining; passing null
        // stops further events of that kind, and past events are not replayed.
        this.pageTitleCallback = callback
        return this
    }

    /**
     * 设置页面加载回调
     * @param callback 页面加载回调接口
     * @return this
     */
    fun setPageLoadCallback(callback: PageLoadCallback?): WebHolder {
        this.pageLoadCallback = callback
        return this
    }

    /**
     * 设置页面进度回调
     * @param callback 进度回调接口
     * @return this
     */
    fun setPageProgressCallback(callback: PageProgressCallback?): WebHolder {
        this.pageProgressCallback = callback
        return this
    }

    /**
     * 设置历史记录回调
     * @param callback 历史记录回调接口
     * @return this
     */
    fun setHistoryUpdateCallback(callback: HistoryUpdateCallback?): WebHolder {
        this.historyUpdateCallback = callback
        return this
    }

    /**
     * 设置JSBridge功能执行回调
     * @param callback 功能执行回调接口
     * @return this，支持链式调用
     */
    fun setResultExecuteCallback(callback: ResultExecuteCallback): WebHolder {
        // Unlike the page setters this takes a non-null listener, so the bridge callback cannot be
        // cleared through it.
        this.resultExecuteCallback = callback
        return this
    }

    /**
     * 设置配置回调
     * @return this，支持链式调用
     */
    fun setConfigCallback(callback: ConfigCallback): WebHolder {
        this.configCallback = callback
        return this
    }

    /**
     * 设置启动管理服务
     * @return this，支持链式调用
     */
    fun setLaunchManagerService(iLaunchManagerService: LaunchManagerService?): WebHolder {
        this.launchManagerService = iLaunchManagerService
        return this
    }

    /**
     * Uses the activity passed in, not the holder's own, and does not touch this holder's WebView
     * state.
     */
    fun clearDiskCache(activity: BaseActivity?) {
        AgentWebConfig.clearDiskCache(activity)
    }

    /**
     * Loads started by webView.loadUrl do not go through shouldOverrideUrlLoading, so the
     * isAllowedTarget check here and the check in onPageStarted decide whether the page loads.
     */
    fun loadUrl(url: String?): WebHolder {
        // A URL must pass isAllowedTarget against the current page before it loads.
        val safeUrl = url?.takeIf { UrlSafetyChecker.isAllowedTarget(it, webView.url, false) }
        if (safeUrl != null) {
            // Javascript URLs skip prepareForUrl and go straight to webView.loadUrl; every other
            // URL that passed is prepared for first.
            if (!UrlSafetyChecker.isJavascriptUrl(safeUrl)) {
                WebViewHelper.prepareForUrl(webView, safeUrl, false)
            }
            webView.loadUrl(safeUrl)
        } else if (!UrlSafetyChecker.isJavascriptUrl(url)) {
            // A URL that was rejected or was null gets this toast unless isJavascriptUrl reports
            // it as a javascript URL, in which case it is dropped without notice.
            ToastUtil.showToast("链接不安全")
        }
        return this
    }


    /**
     * The host must forward its own onResume, onPause and onDestroy here; after onDestroy the
     * holder's WebView should not be used again.
     */
    fun onResume() {
        agentWeb.webLifeCycle.onResume()
    }

    fun onPause() {
        agentWeb.webLifeCycle.onPause()
    }

    fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
    }

    fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    /**
     * Pages reached through history do not go through shouldOverrideUrlLoading, but onPageStarted
     * still checks them.
     */
    fun goBack() {
        webView.goBack()
    }

    fun canGoForward(): Boolean {
        return webView.canGoForward()
    }

    fun goForward() {
        webView.goForward()
    }

    /**
     * Negative steps move back and positive steps move forward; for example, -2 asks whether there
     * are two entries behind the current page.
     */
    fun canGoBackOrForward(steps: Int): Boolean {
        return webView.canGoBackOrForward(steps)
    }

    fun goBackOrForward(steps: Int) {
        webView.goBackOrForward(steps)
    }

    fun stopLoading() {
        webView.stopLoading()
    }

    fun reload() {
        webView.reload()
    }

    /**
     * 处理键盘事件（用于 WebView 导航）
     * @param keyCode 按键码
     * @param event 按键事件
     * @return 如果事件被处理返回 true，否则返回 false
     */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // The host forwards onKeyDown here and falls back to its own key handling when this
        // returns false.
        return agentWeb.handleKeyEvent(keyCode, event)
    }

    // ==================== 内部类 ====================

    inner class ChromeClient : WebChromeClient() {
        /**
         * Example: progress 10 fires onProgressStart and update(10), 60 fires update(60), 100
         * fires update(100) and onProgressComplete; if the first value reported is 95 or more,
         * only updates fire, with no start or complete.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            if (newProgress < 95) {
                if (!progressStarted) {
                    progressStarted = true
                    pageProgressCallback?.onProgressStart()
                }
                pageProgressCallback?.onProgressUpdate(newProgress)
            } else {
                pageProgressCallback?.onProgressUpdate(newProgress)
                if (progressStarted) {
                    progressStarted = false
                    pageProgressCallback?.onProgressComplete()
                }
            }
        }

        /**
         * A null title is dropped instead of being sent on as an empty string.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (title != null) {
                pageTitleCallback?.onTitleReceived(title)
            }
        }

        /**
         * Only popups opened by a user gesture are accepted; the popup gets a temporary WebView
         * whose first navigation is sent to the holder's main WebView.
         */
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // Returning false tells WebView that no window was created, so the request is dropped.
            if (!isUserGesture) {
                return false
            }

            // The popup can only be wired up through a WebViewTransport in resultMsg.obj; any
            // other message is declined.
            val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
            // Never added to a layout; it only exists to catch the popup's first URL.
            val newWebView = WebView(activity)
            newWebView.webViewClient = TransportWebViewClient(this@WebHolder)
            transport.webView = newWebView
            // Hands the new WebView back to the opener so the popup's navigation starts inside it
            // and reaches TransportWebViewClient.
            resultMsg.sendToTarget()
            return true
        }

        /**
         * Moves the popup's target into the holder's main WebView and destroys the temporary one,
         * so no second window stays open.
         */
        private inner class TransportWebViewClient(private val webHolder: WebHolder) : WebViewClient() {
            private fun loadUrlSafely(targetUrl: String): Boolean {
                // A URL that fails the check is toasted and still returns true, so the temporary
                // WebView loads nothing.
                if (!UrlSafetyChecker.isTrustedHttpsUrl(targetUrl, false)) {
                    ToastUtil.showToast("链接不安全")
                    return true
                }
                // The main WebView's loadUrl below skips shouldOverrideUrlLoading, so the same
                // preparation and token setup that handleUri does is repeated here.
                WebViewHelper.prepareForUrl(webHolder.webView, targetUrl, false)
                CookieUtils.setWebToken(targetUrl)
                webHolder.webView.loadUrl(targetUrl)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The destroy is posted to the main WebView's queue so it runs after this callback
                // returns, not while the temporary WebView is still inside its own callback.
                view?.let { v -> webHolder.webView.post { v.destroy() } }
                return if (url != null) loadUrlSafely(url) else true
            }

            /**
             * Same path as the string overload, for WebView versions that pass a
             * WebResourceRequest.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                view?.let { v -> webHolder.webView.post { v.destroy() } }
                return loadUrlSafely(request.url.toString())
            }
        }
    }

    /**
     * 处理通用 WebViewClient 事件，包括拦截器处理
     */
    inner class PageWebViewClient : WebViewClient() {
        /**
         * 判断是否需要阻止此请求
         * @param uri 请求的 URI
         * @return 如果需要阻止返回 true，否则返回 false
         */
        private fun shouldBlockRequest(uri: Uri): Boolean {
            return false
        }

        /**
         * 处理 URI，包括拦截器处理
         * @param uri 要处理的 URI
         * @return true 如果 URI 被处理（应该被拦截或已处理），false 如果 URI 应该被正常加载
         */
        private fun handleUri(uri: Uri): Boolean {
            // A true result means WebView must not load the URI itself; false lets it load in
            // place.
            val url = uri.toString()

            // 特殊协议处理
            if (uri.scheme == "wyinside") {
                handleBridgeUri(uri)
                return true
            }

            // Any URL that fails the check is blocked with a toast and left unloaded.
            if (!UrlSafetyChecker.isTrustedHttpsUrl(url, false)) {
                ToastUtil.showToast("链接不安全")
                return true
            }

            // Before false lets WebView go on, the URL is prepared and CookieUtils.setWebToken
            // runs for it, so the request leaves with the token in place.
            WebViewHelper.prepareForUrl(webView, url, false)
            CookieUtils.setWebToken(url)
            return false
        }

        /**
         * 处理 wyinside:// 特殊协议的跳转
         */
        private fun handleBridgeUri(uri: Uri) {
            // Repeats the scheme check and requires the bridge2.native authority.
            if (uri.scheme != "wyinside" || uri.authority != "bridge2.native") {
                return
            }

            // A bridge link with no type query parameter is dropped.
            val type = uri.getQueryParameter("type") ?: return
            // The current callbacks are passed as they are and may be null if the host has not set
            // them.
            WebLinkRouter.handleWebOrder(
                type,
                uri,
                resultExecuteCallback,
                configCallback,
                activity
            )
        }

        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            val uri = Uri.parse(url)
            // When shouldBlockRequest returns true, the request gets a response with no MIME type,
            // encoding or body instead of going to the network.
            return if (shouldBlockRequest(uri)) {
                WebResourceResponse(null, null, null)
            } else {
                super.shouldInterceptRequest(view, url)
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
            val uri = request.url
            return if (shouldBlockRequest(uri)) {
                WebResourceResponse(null, null, null)
            } else {
                super.shouldInterceptRequest(view, request)
            }
        }

        /**
         * A null URL goes to the default handling; any other URL goes through handleUri.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == null) {
                return super.shouldOverrideUrlLoading(view, url as String?)
            }
            val uri = Uri.parse(url)

            return handleUri(uri)
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request goes to the default handling, as in the string overload.
            if (request == null) {
                return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
            }
            val uri = request.url
            return handleUri(uri)
        }

        /**
         * Last check before any page starts, including loads that skip shouldOverrideUrlLoading.
         * On failure it stops loading, removes the "android" bridge, shows a toast and finishes
         * the whole activity, and no callbacks fire.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (url == null || !UrlSafetyChecker.isTrustedHttpsUrl(url, false)) {
                view?.stopLoading()
                view?.removeJavascriptInterface("android")
                ToastUtil.showToast("链接不安全")
                activity.finish()
                return
            }
            if (view != null) {
                WebViewHelper.prepareForUrl(view, url, false)
            }
            super.onPageStarted(view, url, favicon)
            // The URL is reported as a temporary title until onPageFinished reports the page's
            // real title.
            pageTitleCallback?.onTitleReceived(url)
            pageLoadCallback?.onPageStart()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // pageTitle gives an empty string when the WebView has no title.
            pageTitleCallback?.onTitleReceived(pageTitle)
            pageLoadCallback?.onPageFinish()
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures reach the callback; errors from sub-resources such as
            // images are ignored.
            if (request.isForMainFrame) {
                pageLoadCallback?.onPageError(error.description.toString(), error.errorCode)
            }
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load; there is no path that proceeds.
            handler?.cancel()
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // The reload flag is passed on, so listeners can tell a reload from a new history
            // entry.
            historyUpdateCallback?.onHistoryUpdated(isReload)
        }
    }

    // ==================== 工厂方法 ====================

    /**
     * 提供创建 WebHolder 的工厂方法
     */
    companion object {
        /**
         * 创建 WebHolder
         */
        fun createHolder(
            activity: BaseActivity,
            container: WebContainer
        ): WebHolder {
            // The constructor is private, so this is the only way to build a holder.
            return WebHolder(activity, container)
        }

        /**
         * The layout's root must be a WebView; inflating with a null root gives that root back,
         * and any other root type makes the cast throw a ClassCastException.
         */
        private fun inflateWebView(context: Context): WebView {
            return LayoutInflater.from(context)
                .inflate(R.layout.layout_web_view, null) as WebView
        }
    }
}
