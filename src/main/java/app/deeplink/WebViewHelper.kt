package app.deeplink

import android.webkit.WebView
import kotlin.jvm.JvmStatic

/**
 * 按目标 URL 设置 WebView：只有受信任的 HTTPS 页面可以运行脚本（以及注入的 JS 接口）。
 *
 * 用法:
 *   WebViewHelper.prepareForUrl(webView, url, isDebugBuild)
 */
object WebViewHelper {

    @JvmStatic
    fun applyWebOptions(webView: WebView, url: String?, isDebugBuild: Boolean) {
        webView.settings.javaScriptEnabled = UrlSafetyChecker.isTrustedHttpsUrl(url, isDebugBuild)
    }

    @JvmStatic
    fun prepareForUrl(webView: WebView, url: String?, isDebugBuild: Boolean) {
        applyWebOptions(webView, url, isDebugBuild)
    }
}
