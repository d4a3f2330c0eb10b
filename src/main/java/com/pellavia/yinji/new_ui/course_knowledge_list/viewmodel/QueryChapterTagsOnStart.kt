/*
 * Start handler that ignores the flow collector and only runs the supplied action.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class QueryChapterTagsOnStart(private val action: () -> Unit) {
    suspend operator fun invoke(dataResultFlowCollector: FlowCollector<Unit>) {
        action.invoke()
    }
}
