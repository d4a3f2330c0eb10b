/*
 * Clears unused cache for the session's scope key and reports the result with a toast.
 */
package com.pellavia.yinji.new_ui.listening

import java.util.concurrent.CancellationException

internal suspend fun ListeningPlayerActivity.clearCacheTask() {
    try {
        AccountScope.clearUnused(this, session.scopeKey)
        showToast("已清理未使用的听力缓存，当前音频会保留")
    } catch (error: CancellationException) {
        // Rethrown so coroutine cancellation still propagates.
        throw error
    } catch (error: Exception) {
        showToast("清理失败，请稍后重试")
    }
}
