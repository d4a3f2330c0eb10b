/*
 * Calls onHide on the optional VisibilityListener when invoked with the detail-fetch flow
 * collector. FetchDetailErrorCollector shows the listener again, and a null listener does nothing.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import app.callback2.VisibilityListener
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal class FetchDetailStartCollector(
    private val visibilityListener: VisibilityListener?,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<NewCourseDetailEntity?>>) {
        visibilityListener?.onHide()
    }
}
