/*
 * Start handler for the chapter-list flow whose body is empty, so nothing is emitted when the flow
 * starts.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.knowledge.CourseChapter
import kotlinx.coroutines.flow.FlowCollector

class QueryChaptersTagsOnStart {
    suspend operator fun invoke(dataResultFlowCollector: FlowCollector<Result<List<CourseChapter>>>) {

    }
}
