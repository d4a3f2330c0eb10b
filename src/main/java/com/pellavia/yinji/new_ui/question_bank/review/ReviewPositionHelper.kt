/*
 * Keeps review positions within 0 to itemCount - 1 and returns 0 for an empty or negative count.
 * Next and previous step by one and stop at the ends instead of wrapping.
 */
package com.pellavia.yinji.new_ui.question_bank.review

object ReviewPositionHelper {
    fun clampPosition(position: Int, itemCount: Int): Int =
        if (itemCount <= 0) {
            0
        } else {
            position.coerceIn(0, itemCount - 1)
        }

    fun nextPosition(position: Int, itemCount: Int): Int =
        clampPosition(position + 1, itemCount)

    fun previousPosition(position: Int, itemCount: Int): Int =
        clampPosition(position - 1, itemCount)
}
