package com.pellavia.yinji.new_ui.course_detail.custom

import com.pellavia.yinji.diagnostics.LocalDiagnostics

/**
 * Runs [block]; an exception it throws is logged instead of reaching the caller.
 */
inline fun safeCall(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        LocalDiagnostics.logError("course_detail_safe_call", e)
    }
}
