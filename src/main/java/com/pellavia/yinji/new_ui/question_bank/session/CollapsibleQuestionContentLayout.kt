/*
 * Caps a scroll view's height at a collapsed dimension and scrolls the content internally only
 * when its natural height is larger. Each measure pass sets the overflowing flag. That flag
 * enables the scrollbar, turns on touch arbitration with the parent and gates a bottom hint that a
 * listener hears about whenever more content lies below. While overflowing, a press first stops
 * the parent from intercepting. Once movement passes touch slop, the parent gets the touch back
 * unless the drag is nearly vertical.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import com.pellavia.yinji.R
import kotlin.math.abs

internal class CollapsibleQuestionContentLayout
  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
  ) : NestedScrollView(context, attrs, defStyleAttr) {
    private val collapsedHeight =
      resources.getDimensionPixelSize(R.dimen.question_bank_question_content_collapsed_height)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var overflowing = false
    private var bottomHintVisible = false
    private var bottomScrollHintListener: ((Boolean) -> Unit)? = null
    private var touchStartX = 0f
    private var touchStartY = 0f

    // Notifies the listener only when the value actually changes, so repeated updates with the
    // same state stay silent.
    private fun setBottomHintVisible(visible: Boolean) {
      if (bottomHintVisible == visible) {
        return
      }
      bottomHintVisible = visible
      bottomScrollHintListener?.invoke(visible)
    }

    init {
      isFillViewport = false
      isNestedScrollingEnabled = false
      overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    // The hint shows only while content overflows and can still scroll downward.
    private fun updateBottomHint() {
      setBottomHintVisible(overflowing && canScrollVertically(1))
    }

    // Returns to the top and requests a new layout; the next onMeasure recomputes overflowing from
    // the content height.
    fun collapse() {
      overflowing = false
      setBottomHintVisible(false)
      scrollTo(0, 0)
      requestLayout()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
      when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          if (overflowing) {
            touchStartX = event.x
            touchStartY = event.y
            // 长题干内部有滚动能力时，先由自己处理，用户意图明确后再交给外层横滑。
            parent?.requestDisallowInterceptTouchEvent(true)
          }
        }
        MotionEvent.ACTION_MOVE -> {
          if (overflowing) {
            val dx = event.x - touchStartX
            val dy = event.y - touchStartY
            // Movement still inside the slop leaves the disallow set on press in place.
            if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
              // 竖向意图交给题干滚动；接近横向时放给 ViewPager2 切卷。
              val keepVertical = SwipeGesture.isNearlyVertical(dx, dy)
              parent?.requestDisallowInterceptTouchEvent(keepVertical)
            }
          }
        }
        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL,
        -> {
          // Releases the parent at the end of every gesture, whether or not the content
          // overflowed.
          parent?.requestDisallowInterceptTouchEvent(false)
        }
      }
      return super.dispatchTouchEvent(event)
    }

    override fun onMeasure(
      widthMeasureSpec: Int,
      heightMeasureSpec: Int,
    ) {
      // Measures with unbounded height to learn the full content height before capping it; for
      // example, 600px of content with a 200px cap yields 200px and marks the view overflowing.
      val unlimitedHeightSpec =
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
      super.onMeasure(widthMeasureSpec, unlimitedHeightSpec)
      val naturalHeight = measuredHeight
      val targetHeight = naturalHeight.coerceAtMost(collapsedHeight)
      // 只有内容自然高度超过折叠高度时才显示内部滚动条。
      val canOverflow = naturalHeight > collapsedHeight
      setMeasuredDimension(measuredWidth, resolveSize(targetHeight, heightMeasureSpec))
      overflowing = canOverflow
      isVerticalScrollBarEnabled = canOverflow
      // Deferred to run after this measure pass, so the downward scroll check sees the new size.
      post { updateBottomHint() }
    }

    override fun onScrollChanged(
      left: Int,
      top: Int,
      oldLeft: Int,
      oldTop: Int,
    ) {
      super.onScrollChanged(left, top, oldLeft, oldTop)
      if (top != oldTop) {
        updateBottomHint()
      }
    }

    // Posts the current hint state once, so a newly set listener starts in sync.
    fun setOnBottomScrollHintChangedListener(listener: ((Boolean) -> Unit)?) {
      bottomScrollHintListener = listener
      post { bottomScrollHintListener?.invoke(bottomHintVisible) }
    }
  }
