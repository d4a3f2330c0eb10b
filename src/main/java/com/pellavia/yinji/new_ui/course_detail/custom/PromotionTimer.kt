/*
 * Countdown for a time-limited promotion: each tick redraws the remaining time into the optional
 * binding, and on finish the course detail is fetched again for the current course id.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.os.CountDownTimer
import com.pellavia.yinji.databinding.TimeLimitActivityBinding
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment

class PromotionTimer(
    millisInFuture: Long, countDownInterval: Long,
    val binding: TimeLimitActivityBinding?,
    val fragment: CourseDetailHomeFragment,
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        cancel()
        // No refetch happens when courseIdLive holds no value.
        fragment.shareViewModel.let { shareViewModel ->
            shareViewModel.courseIdLive.value?.let {
                shareViewModel.fetchCourseDetail(courseId = it,
                    fragment, isInsideChange = false)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        binding?.let { bindCountdownTime(it, millisUntilFinished) }
    }
}
