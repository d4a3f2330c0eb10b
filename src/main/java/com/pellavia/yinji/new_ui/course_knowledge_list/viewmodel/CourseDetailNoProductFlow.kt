/*
 * Start hook for a course-detail result flow. Its body emits nothing, so collectors see only the
 * results that the flow itself produces.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal class CourseDetailNoProductFlow {
    // Nothing to do when the flow starts.
    suspend operator fun invoke(emit: FlowCollector<Result<NewCourseDetailEntity>>) {
    }
}
