/*
 * Keeps a seconds count that grows with the supplied clock while started and stays fixed while
 * paused, never above MAX_SECONDS; pause folds the elapsed part into the base.
 */
package com.pellavia.yinji.new_ui.question_bank.session

internal class CountdownTimer(
    initialSeconds: Int,
    private val elapsedRealtime: () -> Long
) {
    private var baseSeconds = initialSeconds.coerceIn(0, MAX_SECONDS)
    private var startedAt: Long? = null

    fun getRemainingSeconds(): Int {
        val startedAt = startedAt ?: return baseSeconds
        // Truncates to whole seconds, so 2,999 ms adds 2; a reading earlier than the start adds 0.
        val elapsedSeconds = ((elapsedRealtime() - startedAt).coerceAtLeast(0L) / 1000L).toInt()
        return (baseSeconds + elapsedSeconds).coerceAtMost(MAX_SECONDS)
    }

    fun start() {
        // Repeated starts keep the first mark, and a count already at the cap never starts.
        if (startedAt == null && baseSeconds < MAX_SECONDS) {
            startedAt = elapsedRealtime()
        }
    }

    fun pause() {
        baseSeconds = getRemainingSeconds()
        startedAt = null
    }

    companion object {
        // 计时上限：24 小时
        const val MAX_SECONDS = 24 * 60 * 60
    }
}
