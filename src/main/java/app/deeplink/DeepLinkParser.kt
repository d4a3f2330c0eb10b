/*
 * Validates and decodes deep-link data for the native bridge. isNativeBridgeUrl accepts a URL only
 * if it has exactly the expected scheme and host, an optional query, and nothing else.
 * decodeParams and hasParams turn the raw params value into a JSON string or reject it.
 * isKnownAction and isQuestionPage check the action name against fixed lists. All members are
 * stateless and keep no shared state, so they can be called in any order.
 */
package app.deeplink

import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.JvmStatic

/**
 * 深度链接参数解析器
 *
 * 用法:
 *   val json = DeepLinkParser.decodeParams(encodedParams)  // 返回 JSON 字符串，null 表示无效
 */
object DeepLinkParser {

    /**
     * isNativeBridgeUrl compares scheme and host to these ignoring case.
     */
    private const val scheme = "wyoutside"
    private const val host = "bridge2.native"
    private const val questionBankPage = "go_questionbank_page"
    private const val questionPage = "go_question_page"

    /**
     * Membership is exact and case-sensitive, so "Go_Home_Page" or a null action is not known.
     */
    private val knownActions: Set<String> = setOf(
        "go_home_page",
        "goDetail",
        "go_video_page",
        questionBankPage,
        questionPage,
        "go_mine_page",
        "go_internal_link",
        "go_external_link",
        "course_detail",
        "listening_collection_detail",
        "listening_detail",
        "go_vido_course_detail",
        "member_card_record",
        "finish"
    )

    /**
     * 解码 params 参数为 JSON 字符串
     *
     * - 如果已经是 JSON（以 { 或 [ 开头），直接返回
     * - 如果是 URL 编码的 JSON，解码后返回
     * - 如果解码失败或为空，返回 null
     */
    @JvmStatic
    fun decodeParams(encodedParams: String?): String? {
        // Null and whitespace-only input both collapse to "" and return null.
        val raw = encodedParams?.trim().orEmpty()
        if (raw.isEmpty()) return null

        // 已经是 JSON，直接返回
        if (raw.startsWith("{") || raw.startsWith("[")) {
            return raw
        }

        // 尝试 URL 解码
        return try {
            // Decodes %XX escapes and turns '+' into a space; "%7B%22a%22%3A1%7D" becomes {"a":1}.
            // A bad escape such as "%zz" throws IllegalArgumentException, which yields null.
            val decoded = URLDecoder.decode(raw, StandardCharsets.UTF_8.name())
            // A result that decodes to blank, such as "+" becoming " ", is treated as absent.
            decoded.takeIf { it.isNotBlank() }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * 检查 params 是否有效
     */
    @JvmStatic
    fun hasParams(value: String?): Boolean {
        val v = value?.trim().orEmpty()
        // The literal text "null", in any case, counts as no params.
        return v.isNotEmpty() && !v.equals("null", ignoreCase = true)
    }

    @JvmStatic
    fun isQuestionPage(action: String?): Boolean = action == questionBankPage || action == questionPage

    @JvmStatic
    fun isKnownAction(action: String?): Boolean {
        if (action in knownActions) return true
        return false
    }

    @JvmStatic
    fun isNativeBridgeUrl(url: String?): Boolean {
        val raw = url?.trim().orEmpty()
        if (raw.isEmpty()) return false

        val uri = try {
            URI(raw)
        } catch (_: Exception) {
            return false
        }

        return uri.scheme.equals(scheme, ignoreCase = true)
            && uri.rawAuthority.equals(host, ignoreCase = true)
            && uri.host.equals(host, ignoreCase = true)
            && uri.userInfo.isNullOrEmpty()
            && uri.port == -1
            && uri.rawPath.isNullOrEmpty()
            && uri.rawFragment == null
    }


}
