/*
 * Drives a day, hour, minute and second countdown display and reloads the course detail when it
 * ends. Each tick formats the remaining seconds and slices the text between unit markers into four
 * text views; the finish handler schedules the reload on the host activity's lifecycle scope.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.pellavia.yinji.databinding.ExpandBinding
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExpandTimeCount(
    millisInFuture: Long,
    countDownInterval: Long,
    val viewExpandBinding: ExpandBinding,
    val fragment: CourseDetailHomeFragment
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {

        // Integer division truncates, so 61999 ms shows as 61 seconds.
        val time = millisUntilFinished / 1000 //总秒数

        val timeStr = DateUtils2.formatSeconds(time)
        val day =
            timeStr.indexOf("天")
        val hou =
            timeStr.indexOf("时")
        val min =
            timeStr.indexOf("分")
        val sec =
            timeStr.indexOf("秒")
        // Relies on the formatted text holding all four markers in order, e.g. "1天2时3分4秒" yields
        // 1, 2, 3 and 4.
        val d = timeStr.substring(0, day)
        val h = timeStr.substring(day + 1, hou)    //天到小时
        val m = timeStr.substring(hou + 1, min)  //小时到分钟
        val s = timeStr.substring(min + 1, sec)  //分钟到秒钟
        viewExpandBinding.dayText.text = d
        viewExpandBinding.hourText.text = h
        viewExpandBinding.minuteText.text = m
        viewExpandBinding.secondText.text = s
    }

    override fun onFinish() {
        cancel()
        LogUtils.log("CourseDetailExtTag", "刷新")
        fragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
            // Waits one second before reloading; nothing is scheduled if the fragment has no
            // activity.
            delay(1000)
            fragment.loadCourseDetail()
        }
    }
}
