/*
 * Takes a collector and a throwable, the shape of a flow catch handler. Its body is empty, so no
 * fallback result is emitted downstream.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal class CourseDetailNoProductErrorHandler {
    // Errors from the flow are swallowed.
    suspend operator fun invoke(
        emit: FlowCollector<Result<NewCourseDetailEntity>>,
        throwable: Throwable,
    ) {
    }
}
