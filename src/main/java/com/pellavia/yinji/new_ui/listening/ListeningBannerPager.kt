/*
 * Auto-advances a ViewPager every three seconds while conditions allow. A single Runnable drives
 * it. scheduleNext cancels any pending run and reposts only when canAutoScroll holds. Each state
 * change calls it again: touch, scroll state, page selection, adapter swap, attach, visibility and
 * focus. Each tick reschedules itself.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 轮播条：仅在已附着、可见、有窗口焦点、未触摸且滚动空闲时定时自动翻页。
 */
internal class ListeningBannerPager(context: Context) : ViewPager(context) {
    companion object {
        private const val AUTO_ADVANCE_MS = 3_000L
    }

    private var scrollState = SCROLL_STATE_IDLE
    private var touching = false
    private var windowFocused = false
    private val autoScrollTask = Runnable {
        if (canAutoScroll()) {
            // Wraps to 0 after the last page; with 3 pages, item 2 goes to 0, and that jump back
            // is not animated.
            val nextItem = (currentItem + 1) % adapter!!.count
            setCurrentItem(nextItem, nextItem != 0)
        }
        scheduleNext()
    }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                scheduleNext()
            }

            override fun onPageSelected(position: Int) {
                scheduleNext()
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        scheduleNext()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touching = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touching = false
        }
        // Rescheduling after every event restarts the three-second wait, so a touch delays the
        // next advance.
        return super.dispatchTouchEvent(event).also { scheduleNext() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Seeds focus from the window, since no focus-change callback may arrive if it is already
        // focused.
        windowFocused = hasWindowFocus()
        scheduleNext()
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending tick and resets touch and scroll state, so a later attach is not
        // blocked by stale values.
        removeCallbacks(autoScrollTask)
        touching = false
        scrollState = SCROLL_STATE_IDLE
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        scheduleNext()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        scheduleNext()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        windowFocused = hasWindowFocus
        scheduleNext()
    }

    private fun scheduleNext() {
        if (!isAttachedToWindow) return
        // Removing first keeps at most one pending tick.
        removeCallbacks(autoScrollTask)
        if (canAutoScroll()) postDelayed(autoScrollTask, AUTO_ADVANCE_MS)
    }

    /**
     * Needs at least two pages; with zero or one there is nothing to advance to.
     */
    private fun canAutoScroll(): Boolean =
        isAttachedToWindow && isShown && windowVisibility == View.VISIBLE &&
            windowFocused && !touching && scrollState == SCROLL_STATE_IDLE &&
            (adapter?.count ?: 0) > 1
}
