package com.pellavia.yinji.new_ui.course_detail.custom

import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment

/**
 * Shared by every fragment; each start cancels the previous timer, so only one counts down at a
 * time.
 */
var refreshTimer: ShareRefreshTimer? = null

/**
 * Cancels any running refresh timer and starts a new one that counts down [seconds] in one-second steps.
 */
fun CourseDetailHomeFragment.startRefreshTimer(
    seconds: Long
) {
    refreshTimer?.cancel()
    refreshTimer=null
    refreshTimer = ShareRefreshTimer(
        millisInFuture = seconds * 1000L,
        countDownInterval = 1000L,
        fragment = this,
    )
    refreshTimer?.start()
}
