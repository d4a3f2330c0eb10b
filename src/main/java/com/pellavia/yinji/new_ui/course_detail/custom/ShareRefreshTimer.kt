/*
 * Countdown whose ticks do nothing and whose finish re-fetches the course detail for the current
 * course id through the fragment's shared view model, passing false as the third argument.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.os.CountDownTimer
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment
import com.pellavia.yinji.utils.LogUtils

class ShareRefreshTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    val fragment: CourseDetailHomeFragment
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        cancel()
        val shareViewModel = fragment.shareViewModel
        val courseId = shareViewModel.courseIdLive.value
        // With no course id set, the timer ends without fetching.
        if (courseId != null) {
            LogUtils.log("CourseDetailShareViewModelTag", "刷新")
            //重新获取
            val data =
                shareViewModel.fetchCourseDetail(courseId, fragment, false)
            // The result is observed with the fragment as lifecycle owner and its value ignored.
            data.observe(fragment) { courseDetailResponse: NewCourseDetailEntity? ->

            }
        }
    }
}
