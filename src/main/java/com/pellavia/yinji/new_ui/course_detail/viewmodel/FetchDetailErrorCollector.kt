/*
 * When invoked with the detail-fetch flow collector and a cause, calls onShow on the optional
 * VisibilityListener and ignores both arguments. A null listener makes it a no-op.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import app.callback2.VisibilityListener
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal class FetchDetailErrorCollector(
    private val visibilityListener: VisibilityListener?,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<NewCourseDetailEntity?>>,
        cause: Throwable?,
    ) {
        visibilityListener?.onShow()
    }
}
