/*
 * Wraps a single ViewPager2 that sits inside another ViewPager2 and decides, for each gesture,
 * whether the outer pager may intercept. On press it blocks the outer pager. Once movement passes
 * touch slop, it asks SwipeGesture.isHorizontalSwipe, passing whether the inner pager can still
 * scroll in the drag's direction, and applies the answer. Up or cancel always releases the outer
 * pager again.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

internal class NestedHorizontalPagerHost
  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
  ) : FrameLayout(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartX = 0f
    private var touchStartY = 0f

    // Walks the whole ancestor chain, so the outer pager need not be the direct parent.
    private fun findParentPager(): ViewPager2? {
      var current = parent
      while (current != null) {
        if (current is ViewPager2) {
          return current
        }
        current = current.parent
      }
      return null
    }

    private fun getChildPager(): ViewPager2? =
      getChildAt(0) as? ViewPager2

    private fun updateParentIntercept(event: MotionEvent) {
      val parentPager = findParentPager() ?: return
      val childPager = getChildPager() ?: return
      // Does nothing when either pager is absent or the outer pager has user input disabled.
      if (!parentPager.isUserInputEnabled) {
        return
      }

      when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          touchStartX = event.x
          touchStartY = event.y
          // 初始禁止父级 ViewPager2 拦截，避免在方向判定前就抢走触摸。
          parent.requestDisallowInterceptTouchEvent(true)
        }

        MotionEvent.ACTION_MOVE -> {
          val dx = event.x - touchStartX
          val dy = event.y - touchStartY
          if (abs(dx) <= touchSlop && abs(dy) <= touchSlop) {
            return
          }

          // A drag with dx greater than 0 checks scroll direction -1 on the inner pager, and any
          // other dx checks +1.
          val childMovingTowardLeft = dx > 0f
          val canChildContinue =
            childPager.canScrollHorizontally(if (childMovingTowardLeft) -1 else 1)
          val shouldAllowParentIntercept =
            SwipeGesture.isHorizontalSwipe(dx, dy, canChildContinue)

          // The result is passed directly as the disallow flag, so true keeps the outer pager from
          // intercepting.
          parent.requestDisallowInterceptTouchEvent(shouldAllowParentIntercept)
        }

        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL,
        -> {
          parent.requestDisallowInterceptTouchEvent(false)
        }
      }
    }

    // Only updates the parent's disallow flag; the interception decision itself stays with
    // FrameLayout's default.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
      updateParentIntercept(event)
      return super.onInterceptTouchEvent(event)
    }

    override fun onViewAdded(child: View?) {
      super.onViewAdded(child)
      // Enforces the single-child rule that getChildPager relies on and throws as soon as a second
      // child is added.
      check(childCount <= 1) { "NestedHorizontalPagerHost only supports one child" }
    }
  }
