/*
 * Classifies a drag by its deltas. With dx 30, dy 25 and canScroll true, both checks pass: 30 > 25
 * and 30 ≤ 37.5.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import kotlin.math.abs

object SwipeGesture {
  private const val HORIZONTAL_RATIO = 1.5f

  fun isHorizontalSwipe(deltaX: Float, deltaY: Float, canScroll: Boolean): Boolean =
    abs(deltaX) > abs(deltaY) && canScroll

  fun isNearlyVertical(deltaX: Float, deltaY: Float): Boolean =
    abs(deltaX) <= abs(deltaY) * HORIZONTAL_RATIO
}
