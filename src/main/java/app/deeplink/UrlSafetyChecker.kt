/*
 * Decides whether URLs may be opened, and how. isTrustedHttpsUrl and isTrustedWebUrl run the same
 * pipeline: parse, require https, no user info, port absent or 443, a well-formed host under a
 * listed domain, and a path outside the special activity paths. isAllowedTarget judges javascript:
 * targets by the page they run on. classifyUrl routes accepted https links to the browser and,
 * only when external apps are allowed, checks three app schemes. isMobileSite narrows the https
 * check to mobile hosts. All helpers are stateless.
 */
package app.deeplink

import java.net.URI
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * URL 安全检查工具
 *
 * 用法:
 *   UrlSafetyChecker.isTrustedHttpsUrl(url)
 *   UrlSafetyChecker.isAllowedTarget(targetUrl, currentUrl)
 */
object UrlSafetyChecker {

    private const val httpsScheme = "https"
    private const val httpsPort = 443
    private const val javascriptPrefix = "javascript:"

    /**
     * A host matches a domain if it equals it or ends with "." plus the domain. So with domain
     * "a.b", "x.a.b" matches but "xa.b" does not.
     */
    private val trustedDomains: Set<String> = setOf("sample-app.example")
    /**
     * These hosts also sit under the listed domain. Without the check in isTrustedHost they would
     * pass in release builds.
     */
    private val debugApiHosts: Set<String> = setOf("devapi.sample-app.example", "devm.sample-app.example")
    private val mobileHosts: Set<String> = setOf("m.sample-app.example")
    private val debugMobileHosts: Set<String> = setOf("devm.sample-app.example")

    /**
     * Needs two or more dot-separated segments, each starting with a letter. "com.example.app"
     * matches; "app" and "1a.b" do not.
     */
    private val detailIdPattern: Regex = Regex("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+")

    @JvmStatic
    fun isAllowedTarget(
        targetUrl: String?, currentPageUrl: String?,
        isDebugBuild: Boolean = false
    ): Boolean {
        val url = targetUrl?.trim().orEmpty()
        if (url.isEmpty()) return false

        // A javascript: target has no host of its own, so the current page URL decides instead.
        return if (url.startsWith(javascriptPrefix, ignoreCase = true)) {
            isTrustedHttpsUrl(currentPageUrl, isDebugBuild)
        } else {
            isTrustedHttpsUrl(url, isDebugBuild)
        }
    }

    /**
     * 链接分类
     */
    enum class LinkType {
        /** 信任的 HTTPS 链接 */
        BROWSER,
        /** 微信 weixin:// 协议，且 allowExternalApp=true */
        WECHAT,
        /** 支付宝 alipays:// 协议，且 allowExternalApp=true */
        ALIPAY,
        /** 应用商店 market:// 协议，且 allowExternalApp=true */
        APP_MARKET,
        /** 未识别的协议或条件不满足 */
        BLOCKED
    }

    /**
     * 分类链接类型
     *
     * 处理顺序：
     * 1. 信任 HTTPS 链接 → BROWSER
     * 2. allowExternalApp 检查 → 不为 true 返回 BLOCKED
     * 3. weixin:// 协议且 host 非空、无端口、无用户信息 → WECHAT
     * 4. alipays:// 协议且 host 非空、无端口、无用户信息 → ALIPAY
     * 5. market:// 协议且商品 URL 规则通过 → APP_MARKET
     * 6. 其他 → BLOCKED
     */
    @JvmStatic
    fun classifyUrl(url: String?, allowExternalApp: Boolean): LinkType {
        val raw = url?.trim().orEmpty()
        // A string that fails to parse is blocked before any other check.
        val uri = parseUri(raw) ?: return LinkType.BLOCKED

        // The https check comes first, so allowExternalApp only gates the other schemes.
        if (isTrustedWebUrl(raw)) return LinkType.BROWSER
        if (!allowExternalApp) return LinkType.BLOCKED

        // Locale.US keeps lowercasing independent of the device locale. A null scheme falls to
        // BLOCKED.
        return when (uri.scheme?.lowercase(Locale.US)) {
            "weixin" -> if (hasSafeAuthority(uri)) LinkType.WECHAT else LinkType.BLOCKED
            "alipays" -> if (hasSafeAuthority(uri)) LinkType.ALIPAY else LinkType.BLOCKED
            "market" -> if (isProductDetailUrl(uri)) LinkType.APP_MARKET else LinkType.BLOCKED
            else -> LinkType.BLOCKED
        }
    }

    /**
     * 是否为 JavaScript 协议 URL
     */
    @JvmStatic
    fun isJavascriptUrl(url: String?): Boolean {
        return url?.trim()?.startsWith(javascriptPrefix, ignoreCase = true) == true
    }

    /**
     * 判断 URI 的 path 是否为特殊活动路径
     */
    private fun isSpecialActivityPath(uri: URI, host: String?): Boolean {
        // 不在信任域名内的不视为特殊活动路径
        if (trustedDomains.none { host == it || host?.endsWith(".$it") == true }) return false
        // Rebuilds the decoded path alone and normalizes it, so dot segments resolve and trailing
        // slashes drop. "/invitation/" matches "/invitation", but "/invitationX" does not, because
        // a prefix must be followed by "/".
        val normalizedPath = URI(null, null, uri.path ?: "", null).normalize().path.trimEnd('/')
        return listOf("/activity/redEnvelopeRain", "/orderLottery", "/invitation", "/upgradeCourse")
            .any { normalizedPath == it || normalizedPath.startsWith("$it/") }
    }

    /**
     * Hosts are required, so an opaque form such as "scheme:abc" (host null) fails.
     */
    private fun hasSafeAuthority(uri: URI): Boolean =
        uri.userInfo.isNullOrEmpty()
            && uri.port == -1
            && !uri.host.isNullOrBlank()

    @JvmStatic
    fun isTrustedWebUrl(url: String?): Boolean {
        val raw = url?.trim().orEmpty()
        if (raw.isEmpty() || raw.startsWith(javascriptPrefix, ignoreCase = true)) return false

        val uri = parseUri(raw) ?: return false
        if (!uri.scheme.equals(httpsScheme, ignoreCase = true)) return false
        if (!uri.userInfo.isNullOrEmpty()) return false
        if (uri.port != -1 && uri.port != httpsPort) return false

        // java.net.URI leaves host null for registry-style authorities, for example names with
        // underscores, which then fail here.
        val host = uri.host?.lowercase(Locale.US) ?: return false
        if (!isValidHost(host)) return false
        if (trustedDomains.none { host == it || host.endsWith(".$it") }) return false

        // 特殊活动路径不视为信任链接
        return !isSpecialActivityPath(uri, host)
    }

    private fun isProductDetailUrl(uri: URI): Boolean {
        if (!hasSafeAuthority(uri)) return false
        if (!uri.host.equals("details", ignoreCase = true)) return false

        return detailIdPattern.matches(getQueryParam(uri, "id") ?: "")
    }

    /**
     * Unlike this check, isTrustedWebUrl applies no debug-host exclusion.
     */
    private fun isTrustedHost(host: String, isDebugBuild: Boolean): Boolean {
        if (!isValidHost(host)) return false

        // 调试 API 仅在调试构建中允许
        if (!isDebugBuild && host in debugApiHosts) return false

        return trustedDomains.any {
            host == it || host.endsWith(".$it")
        }
    }

    @JvmStatic
    fun isTrustedHttpsUrl(
        url: String?,
        isDebugBuild: Boolean = false
    ): Boolean {
        val raw = url?.trim().orEmpty()
        if (raw.isEmpty() || raw.startsWith(javascriptPrefix, ignoreCase = true)) return false

        val uri = parseUri(raw) ?: return false
        if (!uri.scheme.equals(httpsScheme, ignoreCase = true)) return false
        if (!uri.userInfo.isNullOrEmpty()) return false
        if (uri.port != -1 && uri.port != httpsPort) return false

        val host = uri.host?.lowercase(Locale.US) ?: return false
        if (!isTrustedHost(host, isDebugBuild)) return false

        // 特殊活动路径不视为信任链接
        return !isSpecialActivityPath(uri, host)
    }

    /**
     * Rejects empty labels, for example ".a.b", "a.b." or "a..b".
     */
    private fun isValidHost(host: String): Boolean =
        host.isNotBlank()
            && !host.startsWith(".")
            && !host.endsWith(".")
            && !host.contains("..")

    private fun parseUri(url: String): URI? =
        try { URI(url) } catch (_: Exception) { null }

    /**
     * Works on the raw, undecoded query and takes the first exact name match. "id=x.y&id=z" gives
     * "x.y"; a bare "id" gives "", returned as null.
     */
    private fun getQueryParam(uri: URI, name: String): String? {
        val rawQuery = uri.rawQuery ?: return null
        return rawQuery
            .split('&')
            .firstOrNull { it.substringBefore('=') == name }
            ?.substringAfter('=', "")
            ?.takeIf { it.isNotBlank() }
    }

    @JvmStatic
    fun isMobileSite(url: String?, isDebugBuild: Boolean = false): Boolean {
        if (!isTrustedHttpsUrl(url, isDebugBuild)) return false
        // The URL was already accepted above, so it re-parses only to read the host.
        val host = parseUri(url?.trim().orEmpty())?.host?.lowercase(Locale.US) ?: return false
        // The debug mobile host is also a debug API host, so without isDebugBuild the https check
        // already rejects it.
        return host in mobileHosts || (isDebugBuild && host in debugMobileHosts)
    }
}
