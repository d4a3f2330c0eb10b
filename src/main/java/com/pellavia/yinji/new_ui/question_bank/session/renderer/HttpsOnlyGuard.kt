package com.pellavia.yinji.new_ui.question_bank.session.renderer

object HttpsOnlyGuard {
    const val HEADER_NAME = "X-Yinji-Https-Only"
    const val MARKER_VALUE = "1"

    // True when the HTTPS-only marker is set but the scheme is not https.
    @JvmStatic
    fun isNonHttpsMarked(scheme: String?, marker: String?): Boolean {
        // Only the exact marker "1" flags; null never does.
        if (marker != MARKER_VALUE) return false
        // A null scheme counts as non-https.
        if (scheme.equals("https", ignoreCase = true)) return false
        return true
    }
}
