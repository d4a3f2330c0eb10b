/*
 * Error handler that ignores the flow collector and the cause and only runs the supplied action.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class QueryChapterTagsOnError(private val action: () -> Unit) {
    suspend operator fun invoke(dataResultFlowCollector: FlowCollector<Unit>, cause: Throwable?)  {
        action.invoke()
    }
}
