/*
 * Maps a position on the combined timeline of consecutive audio segments to a segment index and
 * offset, and back, using start offsets summed once at construction.
 */
package com.pellavia.yinji.new_ui.listening

import kotlin.math.max

class AudioSegmentIndex(durations: List<Int>) {
    private val durationsMs: List<Int> = durations.toList()
    val totalDurationMs: Int

    private val startPositionsMs: List<Int>

    init {
        require(durations.isNotEmpty() && durations.all { it > 0 })
        var total = 0L
        startPositionsMs = durations.map { duration ->
            val start = total.toInt()
            total += duration
            // Summing in a Long catches a total past Int range before it is converted.
            require(total <= Int.MAX_VALUE) { "音频总时长超出支持范围" }
            start
        }
        totalDurationMs = total.toInt()
    }

    fun locate(positionMs: Int): ListeningSegmentPosition {
        val safePosition = positionMs.coerceIn(0, totalDurationMs)
        var index = startPositionsMs.binarySearch(safePosition)
        if (index < 0) {
            // A miss returns minus the insertion point minus one, so -index-2 is the segment that
            // starts before the position: with starts 0 and 3000, position 4500 gives segment 1 at
            // offset 1500.
            index = max(-index - 2, 0)
        }
        return ListeningSegmentPosition(
            index,
            safePosition - startPositionsMs[index],
        )
    }

    fun toAbsolutePosition(index: Int, localPositionMs: Int): Int {
        return startPositionsMs[index] + localPositionMs.coerceIn(0, durationsMs[index])
    }
}
