/*
 * Helpers for web content: naming cached files after a SHA-256 hash of their URL, checking that a
 * URL is https with a host and no user info, and removing script and style elements from HTML.
 */
package com.pellavia.yinji.new_ui.question_bank.session.renderer

import java.net.URI
import java.security.MessageDigest
import java.util.Locale

object WebContentUtils {

    private const val HTTPS_SCHEME = "https"
    private const val DEFAULT_EXTENSION = "audio"

    private val extensionPattern = Regex("[a-z0-9]{1,5}")
    private val scriptPattern = Regex(
        "<script\\b[^>]*>.*?</script\\s*>",
        setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
    )
    private val stylePattern = Regex(
        "<style\\b[^>]*>.*?</style\\s*>",
        setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
    )

    /**
     * Gives 64 hex digits of the URL's hash plus the path's lowercase extension, so a path ending
     * "/Track.MP3" yields "<hash>.mp3". A missing extension or one longer than five characters
     * falls back to "audio".
     */
    fun buildHashedFileName(url: String): String {
        val resourcePath = URI(url).path
        val extension = resourcePath
            .substringAfterLast('.', "")
            .lowercase(Locale.US)
            .takeIf(extensionPattern::matches)
            ?: DEFAULT_EXTENSION
        val hash = MessageDigest.getInstance("SHA-256")
            .digest(url.toByteArray(Charsets.UTF_8))
            .joinToString(separator = "") { byte -> "%02x".format(byte) }
        return "$hash.$extension"
    }

    /**
     * Null is treated as empty text, and any parse exception returns false.
     */
    fun isSafeHttpsUrl(value: String?): Boolean {
        val uri = try {
            URI(value.orEmpty().trim())
        } catch (_: Exception) {
            return false
        }
        return uri.scheme.equals(HTTPS_SCHEME, ignoreCase = true) &&
            !uri.host.isNullOrBlank() &&
            uri.userInfo.isNullOrBlank()
    }

    /**
     * Matching is non-greedy and case-insensitive across line breaks, so each element is cut from
     * its opening tag to the nearest closing tag.
     */
    fun stripScriptsAndStyles(content: String?): String {
        return content
            .orEmpty()
            .replace(scriptPattern, "")
            .replace(stylePattern, "")
    }
}
